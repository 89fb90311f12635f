/*
 * Defines a contract for types that expose a text label.
 */
package parcel;

public abstract interface Labeled {
    public String getLabel();
}
