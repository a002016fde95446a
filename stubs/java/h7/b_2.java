// Stand-in for Kotlin's kotlin.jvm.internal.DefaultConstructorMarker under the obfuscated name the
// app uses: Kotlin's own class is package-private, so Java code can't name it. It only marks a
// constructor's signature and is always passed as null.
package h7;

public final class b_2 {
    private b_2() {
    }
}
