// Stand-in for the ProGuard annotation of the same name: marks what shrinking keeps.
package proguard.annotation;

public @interface KeepName {
}
