/*
 * Writes a ScriptResultObject to a UTF-8 JSON file and reads such files back into nested maps.
 * Writing goes through one shared instance configured by chained setters. SetScriptResultObject
 * and SetCreateFilePath must both be called before CreateResultFile, which runs makeJsonFile,
 * reads the file back as one string and then resets every configured field. Reading is static: an
 * ObjectMapper parses the file into a tree, and testFunc walks that tree recursively, turning each
 * object into an insertion-ordered map.
 */
package com.alvivo.lib.script_processor.result_set;

import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

public enum E_ScriptResultObjectMarker {
	INSTANCE;
	
	/**
	 * 현재는 json 타입만 지원
	 */
	public enum E_ScriptResultFileType {
		JSON,
		BIANRY
	}
	
	/**
	 * Global switch read on each CreateResultFile call; when false no file is written and null is
	 * returned, but the configuration is still cleared.
	 */
	public static boolean FEATURE_CREATE_RESULT_JSON_FILE = true;
	
	private ScriptResultObject resultObject;
	private String scriptName;
	private String resultFilePath;
	private E_ScriptResultFileType resultFileType;
	private Action1 resultFileCreateAction;
	private File resultFile;
	
	
	private E_ScriptResultObjectMarker(){
		this.scriptName = "";
		this.resultFilePath = "";
		this.resultFileType = null;
		this.resultFile = null;
		this.resultFileCreateAction = null;
	}
	

	private File getResultFile(){
		return this.resultFile;
	}
	
	private String getScriptName(){
		return this.scriptName;
	}
	
	public E_ScriptResultObjectMarker SetScriptName(String scriptName){
		this.scriptName = scriptName;
		return this;
	}
	
	public E_ScriptResultObjectMarker SetResultFileType(E_ScriptResultFileType outputType){
		this.resultFileType = outputType;
		return this;
	}
	
	public E_ScriptResultObjectMarker SetScriptResultObject(ScriptResultObject resultObject){
		this.resultObject = resultObject;
		return this;
	}
	
	
	public E_ScriptResultObjectMarker SetCreateFileFunction(Action1 func){
		this.resultFileCreateAction = func;
		return this;
	}
	
	public E_ScriptResultObjectMarker SetCreateFilePath(String filePath){
		this.resultFilePath = filePath;
		// The File is built here, so without this call getResultFile stays null when makeJsonFile
		// runs.
		this.resultFile = new File(this.resultFilePath);
		return this;
	}
	
	public Object CreateResultFile(){
		Object result = null;
		if(FEATURE_CREATE_RESULT_JSON_FILE){
			// Json 타입 file 작성
			this.makeJsonFile();
			
			result = toJsonString(getResultFile());
		}
		
		// Runs whether or not a file was written, so the setters must be called again before the
		// next CreateResultFile.
		this.ClearResultFileInfo();
		return result;
	}
	
	public static HashMap<String, Object> CreateResultHashMapByJsonFile(File jsonFile){
		HashMap<String, Object> resMap = Maps.newHashMap();
		// The fresh map comes back only when the file cannot be parsed; otherwise it is replaced
		// by the map built from the file.
		resMap = TransferJsonToHashMap(jsonFile, resMap);
		return resMap;
	}
	
	private void ClearResultFileInfo(){
		this.scriptName = "";
		this.resultFilePath = "";
		this.resultFileType = null;
		this.resultFile = null;
		this.resultFileCreateAction = null;
		this.resultObject = null;		
	}
	
	
	/**
	 * Streams the result to the configured file in a fixed layout: four string header fields, a
	 * "Setup Parameter" object, then one "Measurement Result" entry per measurement in list order.
	 * An IOException is printed, and the file holds whatever had been written up to that point.
	 */
	public void makeJsonFile(){
		JsonFactory jasonFactory = new JsonFactory();
		JsonGenerator jsonGenerator = null;
		File tmpFile = this.getResultFile();
		
		try {
			jsonGenerator = jasonFactory.createGenerator(tmpFile, JsonEncoding.UTF8);
			jsonGenerator.writeStartObject(); // {
			jsonGenerator.writeStringField("Senario Name", this.resultObject.getSenarioName());
			jsonGenerator.writeStringField("Description",  this.resultObject.getDescription());
			jsonGenerator.writeStringField("Measure Start Time", this.resultObject.getMeasureStartTime());
			jsonGenerator.writeStringField("Measure End Time",  this.resultObject.getMeasureEndTime());
			// Written with the same content for every result: {"Parameter Name":[{}]}.
			jsonGenerator.writeFieldName("Setup Parameter"); 
			// Setup parameter
			jsonGenerator.writeStartObject();
			jsonGenerator.writeArrayFieldStart("Parameter Name");
			jsonGenerator.writeStartObject();
			jsonGenerator.writeEndObject();
			jsonGenerator.writeEndArray();
			jsonGenerator.writeEndObject();
			
	
			// Measure object
			jsonGenerator.writeArrayFieldStart("Measurement Result");
			// Measurement result list
			for(MeasurementResultObject resObj : this.resultObject.getMeasureResultList()){
				jsonGenerator.writeStartObject(); // {
				
				jsonGenerator.writeStringField("Tech", resObj.getTech());
				jsonGenerator.writeStringField("Measure Type", resObj.getMeasurement());
				jsonGenerator.writeStringField("Parameter Name", resObj.getResultParameters());
				jsonGenerator.writeArrayFieldStart("Value");
				// The factory has no ObjectCodec, so writeObject handles only simple values such
				// as strings, numbers and booleans; other types raise IllegalStateException, which
				// is not caught here.
				for(Object value : resObj.getResultValues()){
					jsonGenerator.writeObject(value);
				}
				jsonGenerator.writeEndArray();
				jsonGenerator.writeArrayFieldStart("Conditions");
				for(Object value : resObj.getMeasureCondition()){
					jsonGenerator.writeObject(value);
				}
				jsonGenerator.writeEndArray();
				jsonGenerator.writeBooleanField("Result", resObj.isSucess());
				jsonGenerator.writeEndObject();	 // }
			}
			jsonGenerator.writeEndArray();
			
			jsonGenerator.writeEndObject(); // }
			
			// Closing flushes the buffered output to the file; the finally block closes the
			// generator only when an exception skipped this line.
			jsonGenerator.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(jsonGenerator != null && !jsonGenerator.isClosed()){
				try {
					jsonGenerator.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Guava's readLines strips line terminators, so lines are joined with no separator; a read
	 * failure yields the empty string.
	 */
	public String toJsonString(File jsonFile){
		String res = "";
	    try {
			List<String> lines = Files.readLines(jsonFile, Charsets.UTF_8);
			StringBuilder sb = new StringBuilder();
			for(String line : lines){
				sb.append(line);
			}
			res = sb.toString();
		} catch (IOException e1) {
			e1.printStackTrace();
		} 
	    
	    return res;
	}
	
	
	/**
	 * json file의 root node를 가져와 HashMap으로 변환
	 */
	public static HashMap<String, Object>  TransferJsonToHashMap(File jsonFile, HashMap<String, Object> resultMap){
	      ObjectMapper mapper = new ObjectMapper();
	      JsonNode rootNode = GetRootNodeByJsonFile(jsonFile, mapper);
	      if(rootNode == null){
	    	  return resultMap;
	      }

	      resultMap = ProcessingByJsonRootNode(rootNode);
	      
	      return resultMap;
	}
	
	/**
	 * json file을 ObjectMapper를 활용하여 root node를 가져오는 함수
	 */
	public static JsonNode GetRootNodeByJsonFile(File jsonFile, ObjectMapper mapper){
		JsonNode node = null;
		try {
			node = mapper.readTree(jsonFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return node;
	}

	/**
	 * Converts each field of an object node, in field order. Booleans stay boolean, every number
	 * becomes a Double (3 becomes 3.0), strings stay text, objects recurse into nested maps, and
	 * null or other node kinds are stored as null under their key. For a file from makeJsonFile,
	 * "Measurement Result" becomes a list of maps and each "Value" array a list of strings.
	 */
	public static HashMap<String, Object> testFunc(JsonNode parentNode){
		HashMap<String, Object> resMap = Maps.newLinkedHashMap();
		for(Iterator<String> itr = parentNode.fieldNames(); itr.hasNext();){
			String key = itr.next();
			Object value = null;
			
			switch(parentNode.path(key).getNodeType()){
				case BOOLEAN:
					value = parentNode.path(key).booleanValue();
					break;
				case NUMBER:
					value = parentNode.path(key).doubleValue();
					break;
				case STRING:
					value = parentNode.path(key).asText();
					break;
				case ARRAY:
					JsonNode clildNode = parentNode.path(key);
					// If the first element is an object, every element is converted, objects as
					// maps and others as text. Otherwise every element is kept as text.
					if(clildNode.get(0) != null && clildNode.get(0).getNodeType() == JsonNodeType.OBJECT){
						List<Object> objList = Lists.newLinkedList();
						for(JsonNode el : clildNode){
							objList.add(el.getNodeType() == JsonNodeType.OBJECT ? testFunc(el) : el.asText());
						}
						value = objList;
					}
					else if(clildNode.getNodeType() == JsonNodeType.ARRAY){
						int childIdx = 0;
						List<Object> list = Lists.newLinkedList();
						 Iterator<JsonNode> childItr = clildNode.elements(); 
						 while(childItr.hasNext()){
							 JsonNode no = childItr.next();
							list.add( no.asText());
							childIdx++;
						 }
						 value = list;
					}
					break;
				case OBJECT:
					value = testFunc(parentNode.path(key));
					break;
				case BINARY:
				case MISSING:
				case NULL:
				case POJO:
				default:
					break;	
			}

			resMap.put(key, value);
		}
		return resMap;
	}
	
	public static HashMap<String, Object> ProcessingByJsonRootNode(JsonNode rootNode){
		return testFunc(rootNode);
	}
    
}
