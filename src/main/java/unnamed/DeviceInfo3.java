/*
 * Message holding device and timing details, with a static default instance registered on class
 * load and reached through newBuilder. Each setter stores its value and sets its own bit in
 * bitField0: bytes 1, start time 2, model 4, brand 8, end time 0x10, version 0x20, platform 0x40,
 * mode 0x80. This lets the presence of each field be tracked apart from its value.
 */
package unnamed;

import android.os.Build;

import java.util.Objects;

public final class DeviceInfo3 extends MessageLiteBase {
   private static final DeviceInfo3 DEFAULT_INSTANCE;
   private int bitField0;
   private long startTime;
   private long endTime;
   private int platform;
   private int mode;
   private ByteString5 bytes;
   private String model;
   private String brand;
   private String version;

   /**
    * Starts from the registered default instance, so the static block must have run first; the
    * cast expects newMutable to yield a DeviceInfoBuilder.
    */
   public static DeviceInfoBuilder newBuilder() {
      return (DeviceInfoBuilder)DEFAULT_INSTANCE.newMutable();
   }

   public final void setBytes(ByteString5 bytes) {
      Objects.requireNonNull(bytes);
      this.bitField0 |= 1;
      this.bytes = bytes;
   }

   public final void setStartTime(long time) {
      this.bitField0 |= 2;
      this.startTime = time;
   }

   // The argument is ignored; the device model is always stored.
   public final void setModel(String ignored) {
      String deviceModel = Build.MODEL;
      Objects.requireNonNull(deviceModel);
      this.bitField0 |= 4;
      this.model = deviceModel;
   }

   public final void setBrand(String brand) {
      Objects.requireNonNull(brand);
      this.bitField0 |= 8;
      this.brand = brand;
   }

   public final void setEndTime(long time) {
      this.bitField0 |= 0x10;
      this.endTime = time;
   }

   public final void setVersion(String version) {
      Objects.requireNonNull(version);
      this.bitField0 |= 0x20;
      this.version = version;
   }

   // The argument is ignored; the platform is always stored as 1.
   public final void setPlatform(int ignored) {
      this.platform = 1;
      this.bitField0 |= 0x40;
   }

   public final void setMode(int value) {
      // Stores the value shifted down by two, so passing 3 stores 1.
      this.mode = value - 2;
      this.bitField0 |= 0x80;
   }

   @Override
   public final Object dynamicMethod(int method, MessageLiteBase other) {
      Object result = null;
      switch (StringUtils.normalizeMethod(method)) {
         case 2:
            Object[] objects = new Object[]{"", "", "", "", "", "", "", "", ""};
            DeviceInfo3 instance = DEFAULT_INSTANCE;
            result = new RawMessageInfo2(instance, "", objects);
            break;
         case 3:
            result = new DeviceInfo3();
            break;
         case 4:
            result = new DeviceInfoBuilder(DEFAULT_INSTANCE);
            break;
         default:
            break;
      }

      return result;
   }

   static {
      DeviceInfo3 instance = new DeviceInfo3();
      DEFAULT_INSTANCE = instance;
      MessageLiteBase.registerDefaultInstance(DeviceInfo3.class, instance);
   }

   /**
    * Strings and bytes start empty rather than null, so unset fields read as empty.
    */
   public DeviceInfo3() {
      this.bytes = ByteString5.EMPTY;
      this.model = "";
      this.brand = "";
      this.version = "";
   }
}
