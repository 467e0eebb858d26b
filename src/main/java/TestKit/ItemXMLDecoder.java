package TestKit;

import java.beans.XMLDecoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** ItemXMLDecoder reads an XML item file (.tit .prc .itm .qit .svy .elt .abm) as XMLDecoder does, once the whole file
 * is found to hold only the elements, classes, methods and properties that XMLEncoder writes for the items' arrays of
 * text panes, points, strings, image bytes and marks. A file naming anything else, or holding a DOCTYPE, decodes as
 * an empty one, so no other class is made, no other method is called and no entity is fetched from it.
 */
public class ItemXMLDecoder extends XMLDecoder {

    static final List<String> ELEMENTS = Arrays.asList("java", "object", "array", "void", "null", "string",
        "boolean", "byte", "char", "short", "int", "long", "float", "double");
    static final List<String> CLASSES = Arrays.asList("java.beans.XMLDecoder", "java.lang.String",
        "java.lang.Integer", "java.lang.Double", "[B", "[D", "[I", "boolean", "byte", "char", "short", "int", "long",
        "float", "double", "java.awt.Point", "java.awt.Rectangle", "java.awt.Dimension", "java.awt.Insets",
        "java.awt.Color", "java.awt.Font", "java.awt.font.TextAttribute", "javax.swing.JTextPane",
        "javax.swing.text.AttributeSet", "javax.swing.text.SimpleAttributeSet",
        "javax.swing.plaf.basic.BasicTextUI$BasicCaret");
    static final List<String> METHODS = Arrays.asList("getField", "set", "put", "addFocusListener",
        "addMouseListener", "addMouseMotionListener");
    static final List<String> PROPERTIES = Arrays.asList("text", "document", "documentProperties", "bounds",
        "name", "font", "foreground", "background", "opaque", "editable", "toolTipText", "selectedTextColor",
        "selectionColor", "preferredSize", "minimumSize", "maximumSize", "blinkRate");

    /** Creates a new instance of ItemXMLDecoder, reading the whole of the stream and closing it. */
    public ItemXMLDecoder(InputStream in) {
        super(checked(in));
    }

    /** Returns the bytes of the stream when each of its elements is one the items are written with, else none. */
    static InputStream checked(InputStream in) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                bytes.write(buffer, 0, n);
            in.close();
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.newSAXParser().parse(new ByteArrayInputStream(bytes.toByteArray()), new DefaultHandler() {
                public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
                    String c = attributes.getValue("class"), m = attributes.getValue("method"), p = attributes.getValue("property");
                    if (!ELEMENTS.contains(name) || c != null && !CLASSES.contains(c.replaceAll("^\\[+L(.*);$", "$1").replaceAll("^\\[+", "["))
                            || m != null && !METHODS.contains(m) || p != null && !PROPERTIES.contains(p))
                        throw new SAXException("Not an item file element: " + name);
                }
            });
        } catch (Exception e) {
            return new ByteArrayInputStream(new byte[0]);
        }
        return new ByteArrayInputStream(bytes.toByteArray());
    }
}
