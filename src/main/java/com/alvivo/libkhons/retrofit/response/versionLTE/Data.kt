/*
 * Groups the sections of one response, each of them nullable, so any section may be absent and
 * must be checked before use. status is a plain nullable string beside them, and as a data class
 * two instances compare equal field by field.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

data class Data(
    val command_set: CommandSet?,
    val command_title: CommandTitle?,
    val command_title_in_category: CommandTitleInCategory?,
    val command_category: CommandCategory?,
    val application_blacklist: ApplicationBlacklist?,
    val code_image: CodeImage?,
    val nms_class: NmsClass?,
    val nickname: Nickname?,
    val tester_management: TesterManagement?,
    val lte_commandinput: LteCommandinput?,
    val setup_safty: SetupSafty?,
    val status: String?
)
