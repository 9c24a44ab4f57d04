package unnamed;

// Holds a fixed immutable collection of three v86 values.
public abstract class ForecastLabels {
    public static final sm8 labelSet;

    static {
        Object[] values = {v86.O, v86.K, v86.M};
        el8 ignored = jl8.b;
        c27.t(values, 3);
        labelSet = jl8.p(values, 3);
    }
}
