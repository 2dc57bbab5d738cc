// Stand-in for a scrambled kotlin-reflect class id (the served kotlin-reflect holds no class of this name), as ClassCache names it.
package kotlin.reflect.jvm.internal.impl.name;

public final class n2HOjJhRrf9C6 {
}
