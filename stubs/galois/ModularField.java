// Stand-in for the renamed PDF417 modulus field (no served package holds it under this name), as ModulusPoly calls it.
package galois;

import app.diagnostics.ModulusPoly;

public final class ModularField {
    public final int modulus;
    public final ModulusPoly zero;

    public ModularField(int modulus) {
        this.modulus = modulus;
        this.zero = new ModulusPoly(this, new int[] {0});
    }

    public int add(int a, int b) {
        return (a + b) % modulus;
    }

    public int multiply(int a, int b) {
        return (int) ((long) a * b % modulus);
    }
}
