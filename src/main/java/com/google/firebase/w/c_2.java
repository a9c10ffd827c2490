package com.google.firebase.w;

import javax.annotation.Nonnull;

final class c_2 extends g {
  c_2(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  private final String libraryName;
  private final String version;

  @Override
  @Nonnull
  public String b() {
    return libraryName;
  }

  @Override
  @Nonnull
  public String c() {
    return version;
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
        + "libraryName=" + libraryName + ", "
        + "version=" + version
        + "}";
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof g) {
      g that = (g) obj;
      return (this.libraryName.equals(that.b()))
           && (this.version.equals(that.c()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.libraryName.hashCode();
    h *= 1000003;
    h ^= this.version.hashCode();
    return h;
  }
}
