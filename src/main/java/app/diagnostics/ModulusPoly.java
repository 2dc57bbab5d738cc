/*
 * Represents a polynomial whose coefficients are values of a ModularField, stored highest degree
 * first in an int array. The public two-argument constructor strips leading zeros, so index 0 is
 * nonzero unless the polynomial is the single term 0; isZero relies on this. add, subtract,
 * multiply and scale first check that both operands share the same field, return early for zero or
 * unit cases, and build their results through that constructor so every result is normalized
 * again. subtract negates the other operand and reuses add, and evaluate works on the same array
 * from the top term down.
 */
package app.diagnostics;

import galois.ModularField;

public final class ModulusPoly {

  // 1 when built from a field and coefficients, 0 for the default instance
  public final int kind;
  public final Object field;
  public final Object coefficients;

  public ModulusPoly() {
    this.kind = 0;
    // The no-argument constructor stores these objects rather than a field and an int array, and
    // kind 0 makes toString take its default branch.
    this.field = new ViewBoundsProbe();
    this.coefficients = new ReportUtils(field);
  }

  public final int degree() {
    // The array holds one entry per power, so a length of 3 means degree 2.
    return ((int[]) coefficients).length - 1;
  }

  public final boolean isZero() {
    // This is only valid because the constructor normalizes leading zeros: a nonzero polynomial
    // never starts with 0.
    return ((int[]) coefficients)[0] == 0;
  }

  public final ModulusPoly multiply(ModulusPoly other) {
    var field = (ModularField) other.field;
    var thisField = (ModularField) this.field;

    if (!thisField.equals(field)) {
      throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }
    if (this.isZero() || other.isZero()) {
      return thisField.zero;
    }

    int[] aCoeffs = (int[]) this.coefficients;
    int aLength = aCoeffs.length;
    int[] bCoeffs = (int[]) other.coefficients;
    int bLength = bCoeffs.length;

    // Each pair of terms i and j contributes to power i+j. For example, lengths 2 and 3 give a
    // product of length 4, which is degree 3.
    int[] product = new int[aLength + bLength - 1];
    for (int i = 0; i < aLength; i++) {
      int aCoeff = aCoeffs[i];
      for (int j = 0; j < bLength; j++) {
        product[i + j] = thisField.add(
            product[i + j],
            thisField.multiply(aCoeff, bCoeffs[j]));
      }
    }
    return new ModulusPoly(thisField, product);
  }

  public final ModulusPoly scale(int scalar) {
    var gf = (ModularField) this.field;
    if (scalar == 0) {
      return gf.zero;
    }
    if (scalar == 1) {
      // The same instance is returned, not a copy.
      return this;
    }
    int[] coeffs = (int[]) this.coefficients;
    int oldLen = coeffs.length;
    int[] outCoeffs = new int[oldLen];
    for (int i = 0; i < oldLen; i++) {
      outCoeffs[i] = gf.multiply(coeffs[i], scalar);
    }
    return new ModulusPoly(gf, outCoeffs);
  }

  public final ModulusPoly subtract(ModulusPoly other) {
    var gf = (ModularField) other.field;
    if (!((ModularField) this.field).equals(gf)) {
      throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }
    if (other.isZero()) {
      return this;
    }

    int[] bCoeffs = (int[]) other.coefficients;
    int bLen = bCoeffs.length;
    int[] negBCoeffs = new int[bLen];
    for (int i = 0; i < bLen; i++) {
      // Negation modulo 929
      negBCoeffs[i] = (929 - bCoeffs[i]) % 929;
    }
    return this.add(new ModulusPoly(gf, negBCoeffs));
  }

  public final ModulusPoly add(ModulusPoly other) {
    var gf = (ModularField) other.field;
    var thisGf = (ModularField) this.field;
    if (!thisGf.equals(gf)) {
      throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }
    if (this.isZero()) {
      return other;
    }
    if (other.isZero()) {
      return this;
    }

    int[] a = (int[]) this.coefficients;
    int aLen = a.length;
    int[] b = (int[]) other.coefficients;
    int bLen = b.length;

    // The arrays are swapped so that a is the longer one. With equal lengths the swap has no
    // effect on the result.
    if (aLen <= bLen) {
      int[] tmp = a;
      a = b;
      b = tmp;
    }

    int[] sumDiff = new int[a.length];
    int diff = a.length - b.length;
    // The highest terms of the longer polynomial have no partner, so they are copied unchanged.
    // For example, with lengths 4 and 2, diff is 2: entries 0 and 1 come from a, and entries 2 and
    // 3 are b[0]+a[2] and b[1]+a[3].
    System.arraycopy(a, 0, sumDiff, 0, diff);

    for (int i = diff; i < a.length; i++) {
      sumDiff[i] = thisGf.add(b[i - diff], a[i]);
    }

    // If the leading terms cancel, the constructor strips the resulting leading zeros.
    return new ModulusPoly(thisGf, sumDiff);
  }

  public ModulusPoly(ModularField field, int[] coefficients) {
    this.kind = 1;
    if (coefficients.length == 0) {
      throw new IllegalArgumentException();
    }
    this.field = field;
    int coefficientsLength = coefficients.length;
    // For example, {0,0,3,1} becomes {3,1}, and {0,0} becomes {0}. When the first entry is
    // nonzero, the caller's array is kept as given, without copying.
    if (coefficientsLength > 1 && coefficients[0] == 0) {
      int firstNonZero = 1;
      while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
        firstNonZero++;
      }
      if (firstNonZero == coefficientsLength) {
        this.coefficients = new int[] { 0 };
      } else {
        int newLen = coefficientsLength - firstNonZero;
        this.coefficients = new int[newLen];
        System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, newLen);
      }
    } else {
      this.coefficients = coefficients;
    }
  }

  @Override
  public String toString() {
    switch (kind) {
      case 1: {
        // This produces text such as "3x^2 + x + 5". A coefficient of 1 is written only for the
        // constant term, and the sign branch turns a negative value into " - " followed by its
        // magnitude.
        StringBuilder result = new StringBuilder(degree() * 8);
        for (int degree = degree(); degree >= 0; degree--) {
          int coefficient = getCoefficient(degree);
          if (coefficient != 0) {
            if (coefficient < 0) {
              result.append(" - ");
              coefficient = -coefficient;
            } else if (result.length() > 0) {
              result.append(" + ");
            }
            if (degree == 0 || coefficient != 1) {
              result.append(coefficient);
            }
            if (degree != 0) {
              if (degree == 1) {
                result.append('x');
              } else {
                result.append("x^");
                result.append(degree);
              }
            }
          }
        }
        return result.toString();
      }
      default:
        return super.toString();
    }
  }

  public int getCoefficient(int degree) {
    int[] c = (int[]) this.coefficients;
    // Degrees count from the end of the array. With length 3, degree 0 reads index 2 and degree 2
    // reads index 0.
    return c[(c.length - 1) - degree];
  }

  public int evaluate(int a) {
    if (a == 0) {
      return getCoefficient(0);
    }
    var gf = (ModularField) this.field;
    int[] coeffs = (int[]) this.coefficients;
    // At 1 every power is 1, so the value is just the field sum of all coefficients.
    if (a == 1) {
      int result = 0;
      for (int coeff : coeffs) {
        result = gf.add(result, coeff);
      }
      return result;
    }
    // This is Horner's rule using field arithmetic. For {2,3,5} at a=2, result starts at 2, then
    // becomes 2·2+3, then that value ·2+5.
    int result = coeffs[0];
    for (int i = 1; i < coeffs.length; i++) {
      result = gf.add(gf.multiply(a, result), coeffs[i]);
    }
    return result;
  }
}
