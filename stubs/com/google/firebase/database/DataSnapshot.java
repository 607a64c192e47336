// Stand-in for Firebase Realtime Database: DataSnapshot, the value at a path of the JSON tree.
// getValue maps a JSON object onto a class by its setters (setName for key "name") or, failing
// that, its fields of the same name, converting numbers, booleans and strings.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(convert(value, valueType));
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null || value == JSONObject.NULL) {
            if (type.isPrimitive()) {
                throw new DatabaseException("Can't convert null to " + type.getName());
            }
            return null;
        }
        if (type == String.class) {
            // Any value becomes its text here, a nested JSONObject included, where the real
            // library throws unless the value is a string.
            return String.valueOf(value);
        }
        if (type == int.class || type == Integer.class) {
            // This narrows without a range check, so 3000000000 becomes -1294967296, where the
            // real library throws.
            return toNumber(value, type).intValue();
        }
        if (type == long.class || type == Long.class) {
            return toNumber(value, type).longValue();
        }
        if (type == double.class || type == Double.class) {
            return toNumber(value, type).doubleValue();
        }
        if (type == float.class || type == Float.class) {
            return toNumber(value, type).floatValue();
        }
        if (type == boolean.class || type == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            throw new DatabaseException("Can't convert " + value + " to boolean");
        }
        if (type == Object.class) {
            // This gives the raw JSONObject rather than the Map the real library returns.
            return value;
        }
        if (value instanceof JSONObject) {
            return toObject((JSONObject) value, type);
        }
        throw new DatabaseException("Can't convert " + value + " to " + type.getName());
    }

    private static Number toNumber(Object value, Class<?> type) {
        if (value instanceof Number) {
            return (Number) value;
        }
        throw new DatabaseException("Can't convert " + value + " to " + type.getName());
    }

    private static Object toObject(JSONObject json, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object object = constructor.newInstance();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Method setter = findSetter(type, key);
                if (setter != null) {
                    setter.invoke(object, convert(json.get(key), setter.getParameterTypes()[0]));
                    continue;
                }
                Field field = findField(type, key);
                if (field != null) {
                    field.setAccessible(true);
                    field.set(object, convert(json.get(key), field.getType()));
                }
                // A key the class has no place for is left out, as the real library does.
            }
            return object;
        } catch (DatabaseException e) {
            throw e;
        } catch (Exception e) {
            throw new DatabaseException("Can't convert to " + type.getName(), e);
        }
    }

    private static Method findSetter(Class<?> type, String key) {
        String name = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == 1) {
                return method;
            }
        }
        return null;
    }

    private static Field findField(Class<?> type, String key) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(key);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
