/*
 * Converts objects to and from XML by reflection over their String fields, set up per call by
 * addAttribute, mapClass and mapField before write or read is used. write emits the root tag with
 * the attribute fields, then one child element per remaining non-null String field, then each
 * mapped list wrapped in its list tag. read walks a pull parser and uses the element depth to
 * decide whether a tag is a root attribute, a plain field, a list, a list item or a field of an
 * item.
 */
package com.ralsadex.hyt.unionpay.plugin.data.service;

import android.util.Xml;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

/**
 * Maps the String fields of an object to XML: the named attributes go on the root tag, every other
 * field becomes a child element of the same name. A List field mapped with mapField is written as
 * one element holding an item element per entry, whose class mapClass names.
 */
public final class XmlWriter {
    /**
     * Used as the root tag unless setRootTag or setRootName replaces it.
     */
    private String rootTag = "upomp";
    /**
     * Names of fields written as root attributes; write skips them when it writes child elements,
     * so each appears only once.
     */
    private Set attributes = new HashSet();
    /**
     * Item tag to item class; write looks the tag up by exact class and read creates items with
     * the class.
     */
    private Map itemClasses = new HashMap();
    /**
     * Keyed by list tag with the field name as value, the reverse of the order mapField takes its
     * arguments in.
     */
    private Map listFields = new HashMap();

    public final void setRootTag(String rootTag) {
        this.rootTag = rootTag;
    }

    public final void setRootName(String rootName) {
        setRootTag(rootName);
    }

    public final void addAttribute(String field) {
        this.attributes.add(field);
    }

    public final void mapClass(String itemTag, Class itemClass) {
        this.itemClasses.put(itemTag, itemClass);
    }

    public final void mapField(String field, String listTag) {
        this.listFields.put(listTag, field);
    }

    /**
     * Walks from the class up through its superclasses, stopping before Object, with the
     * subclass's own fields first and static fields left out. setAccessible lets private fields be
     * read and set. Reflection does not promise the order of declared fields, so the order of the
     * elements is not fixed.
     */
    private static List fieldsOf(Class type) {
        List fields = new ArrayList();
        for (Class c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    /**
     * Returns the first field with that name, so a subclass field hides a superclass field of the
     * same name; returns null when none matches.
     */
    private static Field fieldOf(Class type, String name) {
        for (Object o : fieldsOf(type)) {
            Field f = (Field) o;
            if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    private static String escape(String s) {
        // The ampersand is replaced first so the entities added afterwards are not escaped again:
        // "a<b&c" becomes "a&lt;b&amp;c", not "a&amp;lt;b&amp;c".
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void writeElements(StringBuilder sb, Object object, Set skip) throws IllegalAccessException {
        for (Object o : fieldsOf(object.getClass())) {
            Field f = (Field) o;
            // Only String fields become elements, so List fields are left to the list loop in
            // write and other types are never written.
            if (skip.contains(f.getName()) || f.getType() != String.class) {
                continue;
            }
            Object value = f.get(object);
            // A null field writes no element at all, so reading the output back leaves that field
            // as it was.
            if (value != null) {
                sb.append('<').append(f.getName()).append('>').append(escape((String) value))
                        .append("</").append(f.getName()).append('>');
            }
        }
    }

    /**
     * The XML document of the object.
     */
    public final String write(Object object) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        try {
            sb.append('<').append(rootTag);
            for (Object o : fieldsOf(object.getClass())) {
                Field f = (Field) o;
                // Only fields named through addAttribute that hold a non-null value appear; the
                // value is cast to String and escaped.
                if (attributes.contains(f.getName()) && f.get(object) != null) {
                    sb.append(' ').append(f.getName()).append("=\"").append(escape((String) f.get(object))).append('"');
                }
            }
            sb.append('>');
            writeElements(sb, object, attributes);
            // Lists follow the plain elements, each as an element named by the list tag holding
            // one item element per entry.
            for (Object o : listFields.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                List list = (List) fieldOf(object.getClass(), (String) e.getValue()).get(object);
                // A null list writes nothing, while an empty list writes an empty element named by
                // the list tag.
                if (list == null) {
                    continue;
                }
                sb.append('<').append(e.getKey()).append('>');
                for (Object item : list) {
                    String itemTag = null;
                    for (Object c : itemClasses.entrySet()) {
                        // Matches the exact runtime class; when several tags map to the same
                        // class, the last one in map order wins.
                        if (((Map.Entry) c).getValue() == item.getClass()) {
                            itemTag = (String) ((Map.Entry) c).getKey();
                        }
                    }
                    sb.append('<').append(itemTag).append('>');
                    // Items have no attributes: every non-null String field of the item is written
                    // as a child element.
                    writeElements(sb, item, new HashSet());
                    sb.append("</").append(itemTag).append('>');
                }
                sb.append("</").append(e.getKey()).append('>');
            }
            sb.append("</").append(rootTag).append('>');
        } catch (IllegalAccessException e) {
            // Access is already opened by setAccessible, so this failure is rethrown unchecked
            // rather than declared.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static void set(Object target, String name, String value) throws IllegalAccessException {
        // Unknown names and non-String fields are ignored without error, which is how read skips
        // tags it has no field for.
        Field f = fieldOf(target.getClass(), name);
        if (f != null && f.getType() == String.class) {
            f.set(target, value);
        }
    }

    /**
     * Fills target from the XML document; unknown tags and attributes are skipped.
     */
    public final void read(String xml, Object target) {
        // Depth 1 is the root tag, whose attributes go onto target. At depth 2 a mapped list tag
        // starts a new list and any other tag is a plain field; depth 3 inside a list creates an
        // item and depth 4 sets fields on that item. For example, <upomp
        // a="1"><x>2</x><cards><card><no>9</no></card></cards></upomp>, with cards mapped to a
        // field and card to a class, sets a to 1, x to 2 and that field to a list holding one card
        // whose no is 9.
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(new StringReader(xml));
            List list = null;
            Object item = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if (parser.getDepth() == 1) {
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            set(target, parser.getAttributeName(i), parser.getAttributeValue(i));
                        }
                    } else if (parser.getDepth() == 2 && listFields.containsKey(name)) {
                        list = new ArrayList();
                        // The new list replaces whatever the field held before, and it is stored
                        // before any item is added.
                        fieldOf(target.getClass(), (String) listFields.get(name)).set(target, list);
                    } else if (list != null && parser.getDepth() == 3 && itemClasses.containsKey(name)) {
                        // Needs an accessible no-argument constructor; the item joins the list
                        // before its fields are set.
                        item = ((Class) itemClasses.get(name)).newInstance();
                        list.add(item);
                    } else if (list != null && item != null && parser.getDepth() == 4) {
                        set(item, name, parser.nextText());
                    } else if (parser.getDepth() == 2) {
                        set(target, name, parser.nextText());
                    }
                } else if (event == XmlPullParser.END_TAG && parser.getDepth() == 2 && listFields.containsKey(parser.getName())) {
                    // Closing the list tag ends list mode, so later depth-2 tags are read as plain
                    // fields of target again.
                    list = null;
                    item = null;
                }
                // After nextText the parser is on the END_TAG of that element, so this call moves
                // past it.
                event = parser.next();
            }
        } catch (Exception e) {
            // Any parser, reflection or instantiation error is reported as one unchecked exception
            // that keeps the cause.
            throw new IllegalArgumentException("bad response xml", e);
        }
    }
}
