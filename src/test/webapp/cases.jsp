<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="urn:scm:common:ui" prefix="scm" %>
<%@ taglib uri="urn:scm:stubs" prefix="stub" %>
<%-- Cases of the tests, one chosen by the request parameter "on". --%>
<f:view>
<stub:scriptCollector id="scripts">
<h:form id="form">
	<h:inputText id="field"/>
	<scm:stringValidator id="bound" for="field" pattern="\d+" required="#{param.req == 'yes'}"
		rendered="#{param.on == 'required'}"/>
	<scm:attrAttach forClient="form:field" attrName="title" attrValue="#{param.v}" rendered="#{param.on == 'forClient'}"/>
	<scm:attrAttach for="missing" attrName="title" attrValue="x" rendered="#{param.on == 'attrFor'}"/>
	<scm:stringValidator for="missing" rendered="#{param.on == 'validatorFor'}"/>
	<scm:attrAttach for="field" attrName="title,alt" attrValue="x" rendered="#{param.on == 'attrLength'}"/>
</h:form>
</stub:scriptCollector>
</f:view>
