package com.alvivo.lib.contents.nr5g

/**
 * Returns the station info map at an index; an out-of-range index throws.
 */
internal class StationInfoLookup(
    private val infoList: List<Map<String, Any>>,
) : (Int) -> Map<String, Any> {
    override fun invoke(index: Int): Map<String, Any> {
        return infoList[index]
    }
}
