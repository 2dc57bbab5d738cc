// Stand-in for a scrambled kotlin-reflect class finder (the served kotlin-reflect holds no class of this name), as ClassCache names it.
package kotlin.reflect.jvm.internal.impl.load.kotlin;

public final class hXd8hvUIEH2JO6197mGZKwnr7FLVv {
}
