/*
 * Declares an empty public class with no fields or methods.
 */
package veldedor.build_calculate_pro.plugins;

public class test {
}
