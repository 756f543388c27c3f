package com.alvivo.skt_neos_auth;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static int alter_auth_fail = 0x7f110053;

    public static int alter_comment_noes_network_error = 0x7f11009a;

    public static int alter_comment_noes_token_data_none = 0x7f11009b;

    public static int alter_comment_noes_token_expired = 0x7f11009c;

    public static int alter_comment_noes_token_none = 0x7f11009d;

    public static int alter_comment_server_connect_err = 0x7f1100a1;

    public static int alter_count = 0x7f1100c6;

    public static int alter_title_noes_error = 0x7f110116;
  }
}
