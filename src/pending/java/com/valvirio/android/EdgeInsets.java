/*
 * An abstract InsetValues type with static factories that create InsetValuesImpl. One factory
 * takes four float edges; the other reads the four edges of another InsetValues through its
 * getters at call time and puts them into a new object.
 */
package com.valvirio.android;

public abstract class EdgeInsets implements InsetValues {

  public static InsetValues of(float left, float top, float right, float bottom) {
    return new InsetValuesImpl(left, top, right, bottom);
  }

  public static InsetValues copyOf(InsetValues insets) {
    return new InsetValuesImpl(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
  }

  @Override
  public abstract float getTop();

  @Override
  public abstract float getBottom();

  @Override
  public abstract float getRight();

  @Override
  public abstract float getLeft();

}
