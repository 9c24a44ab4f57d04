/*
 * Holds nine device attributes that are fixed at construction and gives them value semantics:
 * equals compares every field, hashCode mixes the same fields in the same order, and toString
 * lists them as "Device{...}".
 */
package unnamed;

/** An immutable description of a device. */
public final class DeviceInfo extends DeviceReport {
    public final long diskSpace;
    public final String model;
    public final long ram;
    public final int cores;
    public final int arch;
    public final boolean simulator;
    public final int state;
    public final String manufacturer;
    public final String modelClass;

    /**
     * The parameter order (arch, model, cores, ram, diskSpace, simulator, state, manufacturer,
     * modelClass) is the order that equals, hashCode and toString use, not the order the fields
     * are declared in.
     */
    public DeviceInfo(
            int arch,
            String model,
            int cores,
            long ram,
            long diskSpace,
            boolean simulator,
            int state,
            String manufacturer,
            String modelClass
    ) {
        this.arch = arch;
        this.model = model;
        this.cores = cores;
        this.ram = ram;
        this.diskSpace = diskSpace;
        this.simulator = simulator;
        this.state = state;
        this.manufacturer = manufacturer;
        this.modelClass = modelClass;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof DeviceReport) {
            DeviceInfo other = (DeviceInfo)((DeviceReport)o);
            // model, manufacturer and modelClass are compared with equals, so this object's values
            // for them must be non-null; the primitive fields are compared with ==.
            return this.arch == other.arch && this.model.equals(other.model) && this.cores == other.cores && this.ram == other.ram && this.diskSpace == other.diskSpace && this.simulator == other.simulator && this.state == other.state && this.manufacturer.equals(other.manufacturer) && this.modelClass.equals(other.modelClass);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each field is XORed into the running value, which is then multiplied by 1000003, with
        // int overflow wrapping; modelClass is XORed in last, with no final multiply.
        int result = (((this.arch ^ 1000003) * 1000003 ^ this.model.hashCode()) * 1000003 ^ this.cores) * 1000003;
        long ram = this.ram;
        long diskSpace = this.diskSpace;
        // Longs are folded into ints by XORing their high and low halves, e.g. ram 4294967296
        // gives (int)(4294967296 ^ 1) = 1; simulator contributes 1231 or 1237, the values
        // Boolean.hashCode uses.
        result = (((((result ^ (int)(ram ^ ram >>> 32)) * 1000003 ^ (int)(diskSpace ^ diskSpace >>> 32)) * 1000003
                ^ (this.simulator ? 1231 : 1237)) * 1000003 ^ this.state) * 1000003 ^ this.manufacturer.hashCode()) * 1000003;
        return this.modelClass.hashCode() ^ result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Device{arch=");
        builder.append(this.arch);
        builder.append(", model=");
        builder.append(this.model);
        builder.append(", cores=");
        builder.append(this.cores);
        builder.append(", ram=");
        builder.append(this.ram);
        builder.append(", diskSpace=");
        builder.append(this.diskSpace);
        builder.append(", simulator=");
        builder.append(this.simulator);
        builder.append(", state=");
        builder.append(this.state);
        builder.append(", manufacturer=");
        builder.append(this.manufacturer);
        builder.append(", modelClass=");
        return StringUtils.appendAndBuild(builder, this.modelClass, "}");
    }
}
