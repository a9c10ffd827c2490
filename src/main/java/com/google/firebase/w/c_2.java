package com.google.firebase.w;

import javax.annotation.Nonnull;

final class c_2 extends g {
  c_2(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.a = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.b = version;
  }

  private final String a;
  private final String b;

  @Override
  @Nonnull
  public String b() {
    return a;
  }

  @Override
  @Nonnull
  public String c() {
    return b;
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
        + "libraryName=" + a + ", "
        + "version=" + b
        + "}";
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof g) {
      g that = (g) obj;
      return (this.a.equals(that.b()))
           && (this.b.equals(that.c()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.a.hashCode();
    h *= 1000003;
    h ^= this.b.hashCode();
    return h;
  }
}
