/*
 * Converts arbitrary values into a form a Parcel can write, and back again, for passing across a
 * binder boundary. wrap leaves values that Parcel handles natively as they are, and puts object
 * arrays, maps, collections and StreamTarget instances into Parcelable wrappers; unwrap reverses
 * this on the receiving side. Each wrapper writes its container's class first, then its elements
 * after calling wrap on each of them, so nested containers also survive. Its Parcel constructor
 * reads in that same order and calls unwrap on each element to rebuild a container of the original
 * type.
 */
package com.valdevia.router.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.lang.reflect.Array;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.MethodInvoker;
import unnamed.StreamTarget;

public class RemoteTransfer {

    /**
     * Matches null, every boxed primitive and all eight primitive array types, CharSequence,
     * Parcelable, IBinder and Class, plus CharSequence and Parcelable arrays. Because the wrappers
     * are Parcelable, an already wrapped value also counts as basic and is not wrapped twice.
     */
    public static boolean isBasicType(Object obj) {
        return obj == null
                || obj instanceof Boolean
                || obj instanceof boolean[]
                || obj instanceof Byte
                || obj instanceof byte[]
                || obj instanceof Character
                || obj instanceof char[]
                || obj instanceof Short
                || obj instanceof short[]
                || obj instanceof Integer
                || obj instanceof int[]
                || obj instanceof Long
                || obj instanceof long[]
                || obj instanceof Float
                || obj instanceof float[]
                || obj instanceof Double
                || obj instanceof double[]
                || obj instanceof CharSequence
                || obj instanceof CharSequence[]
                || obj instanceof Parcelable
                || obj instanceof Parcelable[]
                // class 已经实现了 Serializable 接口
                || obj instanceof Class
                || obj instanceof IBinder;
    }

    public static void writeClass(Parcel parcel, Class type) {
        writeStaticClass(parcel, type);
    }

    /**
     * Throws IllegalArgumentException for local, member or anonymous classes whose modifiers lack
     * STATIC. Top-level and static nested classes are written with writeSerializable.
     */
    public static void writeStaticClass(Parcel parcel, Class<?> clazz) {
        final boolean isStatic = (clazz.isLocalClass() || clazz.isMemberClass() || clazz.isAnonymousClass())
                && ((clazz.getModifiers() & Modifier.STATIC) == 0);
        if (!isStatic) {
            parcel.writeSerializable(clazz);
        } else {
            throw new IllegalArgumentException(String.format("non static inner class \"%s\" can not be serialized", clazz.getName()));
        }
    }

    /**
     * Each wrapper is replaced by the array, map or collection it holds, or by the result of
     * StreamCallback.unwrap. Any other value, including null, is returned unchanged.
     */
    public static Object unwrap(Object obj) {
        if (obj instanceof ArrayParcelable) {
            obj = ((ArrayParcelable) obj).getArray();
        } else if (obj instanceof MapParcelable) {
            obj = ((MapParcelable) obj).getMap();
        } else if (obj instanceof CollectionParcelable) {
            obj = ((CollectionParcelable) obj).getCollection();
        } else if (obj instanceof StreamCallback) {
            obj = ((StreamCallback) obj).unwrap();
        }
        return obj;
    }

    /**
     * The first matching check wins: basic values return unchanged, then arrays, Map, Collection
     * and StreamTarget each get a wrapper. Any other object yields null and so arrives as null.
     * Arrays reaching the array branch are object arrays, since primitive arrays count as basic.
     */
    public static Object wrap(Object obj) {
        if (isBasicType(obj)) {
            return obj;
        }
        if (obj.getClass().isArray()) {
            return new ArrayParcelable(obj);
        }
        if (obj instanceof Map) {
            return new MapParcelable(obj);
        }
        if (obj instanceof Collection) {
            return new CollectionParcelable(obj);
        }
        if (obj instanceof StreamTarget) {
            return new StreamCallback(obj);
        }
        return null;
    }

    /**
     * Restores an array of the sender's component type: a Map[] of two maps is written as two
     * MapParcelable elements and read back as a Map[] of two maps.
     */
    public static class ArrayParcelable implements Parcelable {
        public static final Creator<ArrayParcelable> CREATOR = new Creator<ArrayParcelable>() {
            @Override
            public ArrayParcelable[] newArray(int size) {
                return new ArrayParcelable[size];
            }

            @Override
            public ArrayParcelable createFromParcel(Parcel in) {
                return new ArrayParcelable(in);
            }
        };
        public Object[] array;

        public ArrayParcelable(Object array) {
            this.array = (Object[]) array;
        }

        public Object[] getArray() {
            return array;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Wrapping into a separate array leaves the held array unmodified while nested
            // containers become Parcelable.
            Object[] wrapArray = new Object[array.length];
            for (int i = 0; i < array.length; i++) {
                wrapArray[i] = wrap(array[i]);
            }
            // The component type is written first because the reading constructor needs it to
            // allocate the typed array.
            writeClass(dest, array.getClass().getComponentType());
            dest.writeArray(wrapArray);
        }

        public ArrayParcelable(Parcel in) {
            Class<?> type = (Class<?>) in.readSerializable();
            // This class's loader lets nested wrapper Parcelables be resolved when they are read.
            Object[] objArray = in.readArray(getClass().getClassLoader());
            // Array.newInstance gives the array the sender's runtime component type, so the
            // Object[] cast and the element stores match that type.
            array = (Object[]) Array.newInstance(type, objArray.length);
            for (int i = 0; i < objArray.length; i++) {
                array[i] = unwrap(objArray[i]);
            }
        }
    }

    /**
     * Sends the collection's concrete class with its wrapped elements, in the source's iteration
     * order.
     */
    public static class CollectionParcelable implements Parcelable {
        public static final Creator<CollectionParcelable> CREATOR = new Creator<CollectionParcelable>() {
            @Override
            public CollectionParcelable[] newArray(int size) {
                return new CollectionParcelable[size];
            }

            @Override
            public CollectionParcelable createFromParcel(Parcel in) {
                return new CollectionParcelable(in);
            }
        };
        public Collection<Object> collection;

        @SuppressWarnings("unchecked")
        public CollectionParcelable(Object collection) {
            this.collection = (Collection<Object>) collection;
        }

        public Collection<Object> getCollection() {
            return collection;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Class<?> type = collection.getClass();
            List<Object> objList = new ArrayList<>();
            for (Object obj : collection) {
                objList.add(wrap(obj));
            }
            writeClass(dest, type);
            dest.writeList(objList);
        }

        @SuppressWarnings("unchecked")
        public CollectionParcelable(Parcel in) {
            // ArrayList, HashSet, ArraySet and LinkedList are built directly. Other classes must
            // implement Collection and are created through MethodInvoker.newInstance; a null or
            // non-Collection class throws IllegalArgumentException.
            Class<?> type = (Class<?>) in.readSerializable();
            if (type == ArrayList.class) {
                collection = new ArrayList<>();
            } else if (type == HashSet.class) {
                collection = new HashSet<>();
            } else if (type == ArraySet.class) {
                collection = new ArraySet<>();
            } else if (type == LinkedList.class) {
                collection = new LinkedList<>();
            } else {
                if (type == null || !Collection.class.isAssignableFrom(type)) {
                    throw new IllegalArgumentException(String.format("class \"%s\" is not a collection", type == null ? null : type.getName()));
                }
                collection = (Collection<Object>) MethodInvoker.newInstance(type);
            }
            // Elements are added in the order they were written, so lists keep their order, while
            // sets apply their own ordering and duplicate rules.
            List<Object> objList = in.readArrayList(getClass().getClassLoader());
            for (Object obj : objList) {
                collection.add(unwrap(obj));
            }
        }
    }


    /**
     * Sends the map's concrete class and its entries, with both keys and values wrapped.
     */
    public static class MapParcelable implements Parcelable {
        public static final Creator<MapParcelable> CREATOR = new Creator<MapParcelable>() {
            @Override
            public MapParcelable[] newArray(int size) {
                return new MapParcelable[size];
            }

            @Override
            public MapParcelable createFromParcel(Parcel in) {
                return new MapParcelable(in);
            }
        };
        public Map<Object, Object> map;

        @SuppressWarnings("unchecked")
        public MapParcelable(Object map) {
            this.map = (Map<Object, Object>) map;
        }

        public Map<Object, Object> getMap() {
            return map;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Class<?> type = map.getClass();
            // The entries are staged in a HashMap, so the order on the wire is the HashMap's order
            // and may differ from the source map's order.
            Map<Object, Object> wrapMap = new HashMap<>();
            for (Map.Entry<Object, Object> pair : map.entrySet()) {
                wrapMap.put(wrap(pair.getKey()), wrap(pair.getValue()));
            }
            writeClass(dest, type);
            dest.writeMap(wrapMap);
        }

        @SuppressWarnings("unchecked")
        public MapParcelable(Parcel in) {
            // HashMap, ArrayMap and ConcurrentHashMap are built directly. Other types must
            // implement Map and are created through MethodInvoker.newInstance, or else
            // IllegalArgumentException is thrown.
            Class<?> type = (Class<?>) in.readSerializable();
            if (type == HashMap.class) {
                map = new HashMap<>();
            } else if (type == ArrayMap.class) {
                map = new ArrayMap<>();
            } else if (type == ConcurrentHashMap.class) {
                map = new ConcurrentHashMap<>();
            } else {
                if (type == null || !Map.class.isAssignableFrom(type)) {
                    throw new IllegalArgumentException(String.format("class \"%s\" is not a map", type == null ? null : type.getName()));
                }
                map = (Map<Object, Object>) MethodInvoker.newInstance(type);
            }
            @SuppressWarnings({"unchecked", "rawtypes"})
            HashMap<Object, Object> mapObj = in.readHashMap(getClass().getClassLoader());
            for (Map.Entry<Object, Object> entry : mapObj.entrySet()) {
                map.put(unwrap(entry.getKey()), unwrap(entry.getValue()));
            }
        }
    }
}
