/*
 * Room data-access interface for the commandSetLTE table. It reads rows of the LTE command-set
 * type, filtered by a title id and a command, and stores downloaded lists, replacing any row whose
 * key is already present.
 */
package com.alvivo.libkhons.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alvivo.libkhons.retrofit.response.versionLTE.CommandSetData

@Dao
interface CommandSetLteDao {

    @Query("SELECT * FROM commandSetLTE WHERE TITLE_CID = :title_cid AND COMMAND = 'GET'")
    fun findByTitleCids(title_cid: Int?) : List<CommandSetData>

    @Query("SELECT * FROM commandSetLTE WHERE TITLE_CID = :title_cid AND COMMAND = :command")
    fun findByTitleCids(title_cid: Int?, command: String) : List<CommandSetData>

    /**
     * Matches the CID column, not TITLE_CID, and returns a single row instead of a list.
     */
    @Query("SELECT * FROM commandSetLTE WHERE CID = :title_cid AND COMMAND = :command")
    fun findByTitleCid(title_cid: Int?, command: String) : CommandSetData

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(commandSetData: List<CommandSetData>)
}
