package ir.jalderia.tncFramework.component;

/**
 * A callback that takes a P and gives back an R.
 */
public interface IListener<R, P> {
    R execute(P param);
}
