package TestKit;

/** The type of WriteHTML's loader field; WriteHTML never creates or calls one. */
class HTMLDocumentLoader
{
}
