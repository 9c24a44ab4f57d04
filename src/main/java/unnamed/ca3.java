package unnamed;

/**
 * A child scope: q tells it its index, the scope that receives it and the last scope before it.
 */
public abstract class ca3 {
    public abstract void q(int index, da3 receiver, da3 last);
}
