package com.google.firebase.w;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

/** Register libraries for versioning */
public class h {
  public static Component<?> a(String name, String version) {
    return Component.intoSet(g.a(name, version), g.class);
  }

  public static Component<?> b(String name, a_2<Context> extractor) {
    Component.Builder<g> builder = Component.intoSetBuilder(g.class);
    builder.add(Dependency.required(Context.class));
    builder.factory((container) -> g.a(name, extractor.a(container.get(Context.class))));
    return builder.build();
  }

  /** Computes the version of a library with a container context. */
  public interface a_2<T> {
    String a(T container);
  }
}
