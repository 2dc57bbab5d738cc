// Stand-in for a scrambled gson type (no served gson class under this name; AdRequestSignals only names it as a
// field type, so which real class it is cannot be told).
package com.google.gson;

public class MjvIUzKFV8nrW0zy {
}
