<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE helpset PUBLIC "-//Sun Microsystems Inc.//DTD JavaHelp HelpSet Version 2.0//EN" "http://java.sun.com/products/javahelp/helpset_2_0.dtd">
<!-- The LaunchPad's help (help.service.IMDHelpBroker): Map.jhm gives a page for every help alias the screens pass. -->
<helpset version="2.0">
  <title>LaunchPad Help</title>
  <maps>
    <homeID>launchpad</homeID>
    <mapref location="Map.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>Contents</label>
    <type>javax.help.TOCView</type>
    <data>LaunchPadTOC.xml</data>
  </view>
  <presentation default="true">
    <name>main window</name>
    <size width="700" height="500"/>
    <location x="200" y="100"/>
    <title>LaunchPad Help</title>
    <toolbar>
      <helpaction>javax.help.BackAction</helpaction>
      <helpaction>javax.help.ForwardAction</helpaction>
      <helpaction>javax.help.HomeAction</helpaction>
    </toolbar>
  </presentation>
</helpset>
