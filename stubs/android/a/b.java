// Stand-in for the annotation type android.a.b that AdxTracker carries (outside code, not served
// here); it has no effect.
package android.a;

public @interface b {
    int a();
}
