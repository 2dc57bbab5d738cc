// Stand-in for a scrambled kotlin.reflect type (no served package holds it); MultiActionTask case 1 casts to it.
package kotlin.reflect;

public class CdY2p6j3LbIeDrEqVDKhYtp9Ifc<T> {
}
