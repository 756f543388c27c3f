/*
 * Gson-mapped auth body holding a user name, team, team id, parent id and branch, all as strings.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class GetNeosAuthBody {

    @SerializedName("userName")
    String userName;

    @SerializedName("team")
    String team;

    @SerializedName("teamId")
    String teamId;

    /**
     * The JSON key "parentId" lands in the lowercase field parentid, which getParentId returns.
     */
    @SerializedName("parentId")
    String parentid;

    @SerializedName("branch")
    String branch;

    public String getBranch() {
        return branch;
    }

    public String getParentId() {
        return parentid;
    }

    public String getTeam() {
        return team;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getUserName() {
        return userName;
    }

}
