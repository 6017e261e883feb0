// Stand-in for Realm Java (io.realm): model annotations, kept at run time for the reflective store.
package io.realm.annotations

@Target(AnnotationTarget.FIELD)
annotation class PrimaryKey

@Target(AnnotationTarget.FIELD)
annotation class Index

@Target(AnnotationTarget.CLASS)
annotation class RealmClass(val embedded: Boolean = false)
