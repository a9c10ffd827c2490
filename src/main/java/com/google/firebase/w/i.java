package com.google.firebase.w;

/** Publishes the registered library versions. */
public interface i {
  /* the versions joined as "name/version name/version" */
  String a();
}
