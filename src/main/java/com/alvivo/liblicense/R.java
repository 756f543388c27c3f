package com.alvivo.liblicense;

public final class R {
  private R() {}

  public static final class raw {
    public static int license_server_ca = 0x7f100011;
    private raw() {}
  }
}
