package com.google.firebase.w;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Library versions registered globally, outside the components. */
public class e {
  private static final e INSTANCE = new e();
  private final Set<g> versions = new HashSet<>();

  private e() {}

  public static e a() {
    return INSTANCE;
  }

  /** Registers a library version globally. */
  public synchronized void c(String name, String version) {
    versions.add(g.a(name, version));
  }

  synchronized Set<g> b() {
    return Collections.unmodifiableSet(new HashSet<>(versions));
  }
}
