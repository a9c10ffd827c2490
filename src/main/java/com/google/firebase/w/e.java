package com.google.firebase.w;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Library versions registered globally, outside the components. */
public class e {
  private static final e a = new e();
  /* the registered versions */
  private final Set<g> b = new HashSet<>();

  private e() {}

  public static e a() {
    return a;
  }

  /** Registers a library version globally. */
  public synchronized void c(String name, String version) {
    b.add(g.a(name, version));
  }

  synchronized Set<g> b() {
    return Collections.unmodifiableSet(new HashSet<>(b));
  }
}
