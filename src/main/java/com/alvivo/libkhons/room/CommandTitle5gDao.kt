/*
 * Room data-access interface for commandTitle5G: looks up one title row by its CID key and
 * bulk-inserts rows, replacing any row with the same key.
 */
package com.alvivo.libkhons.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alvivo.libkhons.retrofit.response.version5G.CommandTitleData

@Dao
interface CommandTitle5gDao {

    @Query("SELECT * FROM commandTitle5G WHERE CID = :title_cid")
    fun findByTitleCid(title_cid: Int?) : CommandTitleData

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(commandTitleData: List<CommandTitleData>)
}
