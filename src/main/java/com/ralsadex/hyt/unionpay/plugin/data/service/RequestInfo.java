/*
 * Gives every subclass a two-way XML conversion. Each call builds a fresh XmlWriter, lets the
 * subclass configure it through xmlAttributeSetting, then writes or reads by reflection. No writer
 * is kept between calls, so xmlAttributeSetting must set up the whole mapping every time it runs.
 */
package com.ralsadex.hyt.unionpay.plugin.data.service;

/**
 * Base of every request and response: converts the object to the XML that the gateway reads and
 * fills it from the XML that the gateway answers, as mapped by xmlAttributeSetting.
 */
public abstract class RequestInfo {

    /**
     * Names the root tag, the fields written as root attributes and the list mappings.
     */
    public abstract void xmlAttributeSetting(XmlWriter xmlWriter);

    /**
     * Writes the given object (a RequestInfo) as an XML document.
     */
    public String convertObjectToXmlString(Object object) {
        // The argument, not this, is written; a non-RequestInfo argument fails here with
        // ClassCastException.
        RequestInfo info = (RequestInfo) object;
        XmlWriter writer = new XmlWriter();
        info.xmlAttributeSetting(writer);
        return writer.write(info);
    }

    /**
     * Fills target from the XML document and returns it.
     */
    public RequestInfo convertXmlStringToObject(String xml, RequestInfo target) {
        XmlWriter writer = new XmlWriter();
        target.xmlAttributeSetting(writer);
        // Reading sets the fields of target in place, so the returned reference is the same object
        // that was passed in.
        writer.read(xml, target);
        return target;
    }
}
