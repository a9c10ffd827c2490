package com.google.firebase.w;

import javax.annotation.Nonnull;

/** The name and version of a library. */
public abstract class g {
  static g a(String name, String version) {
    return new c_2(name, version);
  }

  /* the library name */
  @Nonnull
  public abstract String b();

  /* the library version */
  @Nonnull
  public abstract String c();
}
