/*
 * Aggregate response payload in which every section, such as command_set or commandinput, is
 * nullable, so one response may carry any subset of sections beside a status string.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class Data(
    val command_set: CommandSet?,
    val command_title: CommandTitle?,
    val command_title_in_category: CommandTitleInCategory?,
    val command_category: CommandCategory?,
    val application_blacklist: ApplicationBlackList?,
    val code_image: CodeImage?,
    val nms_class: NmsClass?,
    val nickname: Nickname?,
    val tester_management: TesterManagement?,
    val treepoint: Treepoint?,
    val commandinput: Commandinput?,
    val setup_safty: SetupSafty?,
    val status: String?
)
