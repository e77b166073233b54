package android.support.v4.app;

/**
 * Stand-in for the pre-androidx support library Fragment, for the build only: arouter-compiler 1.5.2
 * (javac's annotation processor) looks this type up while it writes the route tables and fails when it is
 * missing (with Gradle the jetifier rewrote the processor). Nothing uses it at run time.
 */
public class Fragment {
}
