<?xml version='1.0' encoding='ISO-8859-1' ?>
<!DOCTYPE helpset PUBLIC "-//Sun Microsystems Inc.//DTD JavaHelp HelpSet Version 2.0//EN" "http://java.sun.com/products/javahelp/helpset_2_0.dtd">
<helpset version="2.0">
  <title>TestKit Help</title>
  <maps>
    <homeID>TestKit Documentation</homeID>
    <mapref location="TestKitMap.jhm" />
  </maps>
  <view>
    <name>TOC</name>
    <label>Contents</label>
    <type>javax.help.TOCView</type>
    <data>TestKitTOC.xml</data>
  </view>
  <view>
    <name>History</name>
    <label>History</label>
    <type>TestKit.HistoryView</type>
  </view>
</helpset>
