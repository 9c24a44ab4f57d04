/*
 * Holds constants shared by CryptoPrimitive implementations. It pairs each HashType with the
 * HashFunction of the same name (SHA256, SHA384, SHA512) in a TwoWayMap, and adds an empty byte
 * array and a one-zero-byte array. The forward and reverse maps are filled side by side in the
 * static block, so each is the inverse of the other. Both are wrapped as unmodifiable.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;

public abstract class HashAlgorithmMaps implements CryptoPrimitive {
    public static final TwoWayMap ALGORITHM_MAP;
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final byte[] SINGLE_ZERO_BYTE = {0};

    static {
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        HashType hashType = HashType.SHA256;
        HashFunction sha256 = HashFunction.SHA256;
        hashMap.put(hashType, sha256);
        hashMap2.put(sha256, hashType);
        HashType hashType2 = HashType.SHA384;
        HashFunction sha384 = HashFunction.SHA384;
        hashMap.put(hashType2, sha384);
        hashMap2.put(sha384, hashType2);
        HashType hashType3 = HashType.SHA512;
        HashFunction sha512 = HashFunction.SHA512;
        hashMap.put(hashType3, sha512);
        hashMap2.put(sha512, hashType3);
        ALGORITHM_MAP = new TwoWayMap(Collections.unmodifiableMap(hashMap), Collections.unmodifiableMap(hashMap2));
    }
}
