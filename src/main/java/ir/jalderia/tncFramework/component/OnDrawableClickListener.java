/*
 * Callback that receives the DrawablePosition target of a click.
 */
package ir.jalderia.tncFramework.component;

public interface OnDrawableClickListener {
	
	public void onClick(DrawablePosition target);
}
