<%@ page contentType="text/html; charset=UTF-8" deferredSyntaxAllowedAsLiteral="true" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="urn:scm:common:ui" prefix="scm" %>
<%@ taglib uri="urn:scm:stubs" prefix="stub" %>
<f:view>
<html>
<head>
<title>SCM tag library example</title>
<style type="text/css">.invalid { border: 2px solid red; }</style>
</head>
<body>
<stub:scriptCollector id="scripts">
<h:form id="form">
	<h:inputText id="name"/>
	<scm:attrAttach for="name" attrName="title,placeholder" attrValue="#{empty param.x ? 'Your name' : param.x},Letters only"/>
	<scm:stringValidator id="nameCheck" for="name" group="main" pattern="^[A-Za-z]+$" required="true"
		styleClass="invalid" errMsg="Please enter letters only."/>
	<scm:jsp id="panel">
		<p>Text before the child.</p>
		<h:outputText id="child" value="The child component."/>
		<p>Hello #{param.x}</p>
	</scm:jsp>
	<h:commandButton id="send" value="Send" onclick="return SCMJsManager.getValidatorManager().validate('main');"/>
</h:form>
</stub:scriptCollector>
</body>
</html>
</f:view>
