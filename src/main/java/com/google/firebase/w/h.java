package com.google.firebase.w;

import android.content.Context;

import com.google.firebase.components.m;
import com.google.firebase.components.u;

/** Register libraries for versioning */
public class h {
  public static m<?> a(String name, String version) {
    return m.j(g.a(name, version), g.class);
  }

  public static m<?> b(String name, a_2<Context> extractor) {
    m.b_2 builder = m.k(g.class);
    builder.b(u.i(Context.class));
    builder.e((container) -> g.a(name, extractor.a(container.a(Context.class))));
    return builder.c();
  }

  /** Computes the version of a library with a container context. */
  public interface a_2<T> {
    String a(T container);
  }
}
