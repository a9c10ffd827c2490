package com.google.firebase.w;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/** Joins the registered library versions into a single string. */
public class d_2 implements i {
  /* the version string */
  private final String joinedVersions;
  /* library version provider */
  private final e provider;

  d_2(Set<g> registeredLibraryVersions,
      e provider) {
    this.joinedVersions = join(registeredLibraryVersions);
    this.provider = provider;
  }

  public static Component<i> b() {
    Component.Builder<i> builder = Component.builder(i.class);
    builder.add(Dependency.setOf(g.class));
    builder.factory(
        container ->
            new d_2(
                container.setOf(g.class), e.a()));
    return builder.build();
  }

  private static String join(Set<g> libraryVersions) {
    StringBuilder libraryVersionsBuilder = new StringBuilder();
    Iterator<g> versions = libraryVersions.iterator();
    while (versions.hasNext()) {
      g version = versions.next();
      libraryVersionsBuilder.append(version.b())
          .append('/')
          .append(version.c());
      if (versions.hasNext()) {
        libraryVersionsBuilder.append(' ');
      }
    }
    return libraryVersionsBuilder.toString();
  }

  @Override
  public String a() {
    if (provider.b().isEmpty()) {
      return joinedVersions;
    }
    return joinedVersions + " " + join(provider.b());
  }
}
