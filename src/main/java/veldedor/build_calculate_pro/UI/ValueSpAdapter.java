/*
 * Declares a final class with no members; it can be instantiated but not extended.
 */
package veldedor.build_calculate_pro.UI;

final public class ValueSpAdapter {
}
