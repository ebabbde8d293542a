// Stand-in of the host IDE's API: the XML model of a file, a namespace-aware JDK DOM that never
// loads an external DTD, with transactions kept as snapshots of the document.
package oracle.bali.xml.model;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.bali.xml.dom.XmlDeclarationInfo;
import oracle.bali.xml.dom.position.DomPosition;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class XmlModel
{
  private Document document;
  private Document snapshot;
  private XmlDeclarationInfo declaration;
  private final DomModel domModel = new DomModel(this);

  private XmlModel(Document document, XmlDeclarationInfo declaration)
  {
    this.document = document;
    this.declaration = declaration;
  }

  /** The model of a file: its document, or an empty one when the file does not exist. */
  public static XmlModel load(File file) throws IOException
  {
    if (!file.exists())
      return new XmlModel(newDocument(), null);
    Document doc = parse(file);
    byte[] head;
    try (InputStream in = new FileInputStream(file))
    {
      head = in.readNBytes(8);
    }
    String start = new String(head, StandardCharsets.UTF_8).replace("\uFEFF", "");
    XmlDeclarationInfo info = start.startsWith("<?xml")
                                ? new XmlDeclarationInfo(doc.getXmlVersion(), doc.getXmlEncoding(),
                                                         doc.getXmlStandalone() ? "yes" : null)
                                : null;
    return new XmlModel(doc, info);
  }

  public Document getDocument()
  {
    return document;
  }

  public DomModel getDomModel()
  {
    return domModel;
  }

  XmlDeclarationInfo getDeclaration()
  {
    return declaration;
  }

  void setDeclaration(XmlDeclarationInfo info)
  {
    declaration = info;
  }

  public void startTransaction(String name)
  {
    snapshot = (Document)document.cloneNode(true);
  }

  public void commitTransaction() throws XmlCommitException
  {
    if (snapshot == null)
      throw new XmlCommitException("No transaction was started.");
    snapshot = null;
  }

  public void rollbackTransaction()
  {
    if (snapshot != null)
      document = snapshot;
    snapshot = null;
  }

  public void insertNode(Node node, DomPosition position)
  {
    position.getParent().appendChild(node);
  }

  /** Re-indents the document and writes it, with its XML declaration when it has one. */
  public void write(File file) throws IOException
  {
    write(document, declaration != null ? declaration.getEncoding() : null, declaration != null, file);
  }

  public static Document newDocument()
  {
    return builder().newDocument();
  }

  public static Document parse(File file) throws IOException
  {
    try
    {
      return builder().parse(file);
    }
    catch (SAXException e)
    {
      throw new IOException(file + ": " + e.getMessage(), e);
    }
  }

  private static DocumentBuilder builder()
  {
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      return factory.newDocumentBuilder();
    }
    catch (ParserConfigurationException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Indents the element's subtree by two spaces a level: element-only content loses its
   * whitespace and gets one child a line. Elements holding text stay as they are.
   */
  public static void indent(Element element, int depth)
  {
    boolean elementOnly = element.getFirstChild() != null;
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
        elementOnly &= child.getNodeValue().trim().isEmpty();
    }
    if (!elementOnly)
      return;
    Node child = element.getFirstChild();
    while (child != null)
    {
      Node next = child.getNextSibling();
      if (child.getNodeType() == Node.TEXT_NODE)
        element.removeChild(child);
      child = next;
    }
    String pad = "\n" + "  ".repeat(depth + 1);
    for (child = element.getFirstChild(); child != null; child = child.getNextSibling())
    {
      element.insertBefore(element.getOwnerDocument().createTextNode(pad), child);
      if (child.getNodeType() == Node.ELEMENT_NODE)
        indent((Element)child, depth + 1);
    }
    element.appendChild(element.getOwnerDocument().createTextNode("\n" + "  ".repeat(depth)));
  }

  /**
   * Re-indents a document and writes it to a file, creating its folders, with or without an XML
   * declaration.
   */
  public static void write(Document doc, String encoding, boolean declare, File file) throws IOException
  {
    if (doc.getDocumentElement() != null)
      indent(doc.getDocumentElement(), 0);
    String charset = encoding != null ? encoding : "UTF-8";
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (Writer out = new OutputStreamWriter(bytes, charset))
    {
      if (declare)
        out.write("<?xml version=\"1.0\" encoding=\"" + charset + "\"?>\n");
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.METHOD, "xml");
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      transformer.setOutputProperty(OutputKeys.ENCODING, charset);
      transformer.transform(new DOMSource(doc), new StreamResult(out));
      out.write("\n");
    }
    catch (TransformerException e)
    {
      throw new IOException(e);
    }
    File parent = file.getAbsoluteFile().getParentFile();
    if (parent != null)
      parent.mkdirs();
    try (OutputStream out = new FileOutputStream(file))
    {
      bytes.writeTo(out);
    }
  }
}
