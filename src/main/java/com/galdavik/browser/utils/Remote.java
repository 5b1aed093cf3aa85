/*
 * Supplies JavaScript source strings that the browser injects into web pages. getFloatJs and the
 * three per-site getters read their scripts from RemoteConfig by key. The other getters build
 * fixed scripts: a script-tag loader, login autofill, touched-image lookup, ad hiding, two video
 * finders and a YouTube player swap. These scripts call back into the app through a page object
 * named phoenix, so they only reach the app where that object is exposed to the page. Several of
 * them use typeof checks or flags so that later runs on the same page do not register listeners or
 * timers again.
 */
package com.galdavik.browser.utils;

import android.text.TextUtils;

import app.prefs.RemoteConfig;

import util.Logger;

/**
 * Every member is static and the class declares no fields, so each call fetches or builds its
 * string independently.
 */
public class Remote {
	/**
	 * The URL is tested with contains for facebook.com, then instagram.com, then twitter.com, and
	 * the first match wins. A URL holding both facebook.com and twitter.com therefore gets the
	 * Facebook script. A URL matching none of them returns the empty string. A null url throws
	 * NullPointerException at the first contains call.
	 */
	public static String getFloatJs(String url) {
		String js = "";
		if (url.contains("facebook.com")) {
			js = getFacebookVideoFloatJs();
		} else if (url.contains("instagram.com")) {
			js = getInstagramVideoSpiderJs();
		} else if (url.contains("twitter.com")) {
			js = getTwitterVideoFloatJs();
		}

		return js;
	}

	/**
	 * Returns the RemoteConfig value under fb_video as it is. An empty or null value is only
	 * logged and is not replaced, so callers get it unchanged.
	 */
	public static String getFacebookVideoFloatJs() {
		String js = RemoteConfig.getInstance().getString("fb_video");
		if (TextUtils.isEmpty(js))
			Logger.log("fb_video is null");

		return js;
	}

	/**
	 * Same pattern for the ins_video key: an empty or null value is logged and returned unchanged.
	 */
	public static String getInstagramVideoSpiderJs() {
		String js = RemoteConfig.getInstance().getString("ins_video");
		if (TextUtils.isEmpty(js))
			Logger.log("ins_video is null");

		return js;
	}

	/**
	 * Same pattern for the tw_video key: an empty or null value is logged and returned unchanged.
	 */
	public static String getTwitterVideoFloatJs() {
		String js = RemoteConfig.getInstance().getString("tw_video");
		if (TextUtils.isEmpty(js))
			Logger.log("tw_video is null");

		return js;
	}

	/**
	 * Injects a script tag with the given id once; its source is left as a %s placeholder.
	 */
	public static String getPageJs(String module_name) {
		// module_name is inserted unescaped as the function name, the setTimeout target and the
		// element id. It must therefore be a valid JavaScript identifier with no quotes. The src
		// stays the literal %s until a caller fills it, e.g. String.format(js, url). Because the
		// function returns early when an element with that id already exists, injecting the same
		// module twice adds only one script tag.
		String js = "setTimeout(\"" + module_name + "()\"); function " + module_name + "(){"
				+ "if(document.getElementById(\"" + module_name + "\")){return;}"
				+ "var script=document.createElement('script');"
				+ "script.async=1;"
				+ "script.id=\"" + module_name + "\";"
				+ "script.src=\"%s\";"
				+ "document.getElementsByTagName(\"head\")[0].appendChild(script)" + "};";

		return js;
	}

	/**
	 * Auto fills the saved user name and password and offers to save them on submit
	 */
	public static String getAutoFillJs() {
		// __f23__.s52e encodes text using the ts symbol table of N symbols. A character code below
		// 5N becomes two symbols (code/N, code%N); a larger code becomes three, with the first
		// offset by 5. The body is prefixed by the digit count of its length and then the length,
		// so a 12-symbol body yields "2"+"12"+body. s52d reverses this and returns "" when the
		// prefix is non-numeric or the length does not match. Both the key (autofill: plus host)
		// and the value (user;password) are encoded, and the stored value is split at its first
		// semicolon.
		return "var __f23__={"
				+ "ts:\"8ABC7DLO5MN6Z9EFGdeJfghijkHIVrstuvwWSTUXYabclmnopqKPQRxyz01234\","
				+ "s52e:function(n){"
				+ "var nl=n.length,t=[],a,b,c,x,m=function(y){t[t.length]=__f23__.ts.charAt(y)},"
				+ "N=__f23__.ts.length,N2=N*N,N5=N*5;"
				+ "for(x=0;x<nl;x++){a=n.charCodeAt(x);"
				+ "if(a<N5)m(Math.floor(a/N)),m(a%N);"
				+ "else m(Math.floor(a/N2)+5),m(Math.floor(a/N)%N),m(a%N)}"
				+ "var s=t.join(\"\");return String(s.length).length+String(s.length)+s},"
				+ "s52d:function(n){"
				+ "var c=n.charAt(0)*1;if(isNaN(c))return\"\";"
				+ "c=n.substr(1,c)*1;if(isNaN(c))return\"\";"
				+ "var nl=n.length,t=[],a,f,b,x=String(c).length+1,"
				+ "m=function(y){return __f23__.ts.indexOf(n.charAt(y))},N=__f23__.ts.length;"
				+ "if(nl!=x+c)return\"\";"
				+ "while(x<nl){a=m(x++);if(a<5)f=a*N+m(x);else f=(a-5)*N*N+m(x)*N+m(x+=1);t[t.length]=String.fromCharCode(f);x++}"
				+ "return t.join(\"\")}," + "};"

				+ "var __autofill___={"
				+ "__lastUser___:null,"
				+ "__isUserLogin___:0,"
				+ "__userNameElement___:null,"
				+ "__passWordElement___:null,"
				+ "__buttonElement___:null,"
				+ "getLastUser:function(){"
				+ "var user_password=phoenix.getValue(__f23__.s52e(\"autofill:\"+window.location.host));"
				+ "if(user_password==null)return;"
				+ "user_password=__f23__.s52d(user_password);"
				+ "var postion=user_password.indexOf(\";\");"
				+ "if(postion==-1)return;"
				+ "__autofill___.__userNameElement___.value=user_password.substring(0,postion);"
				+ "__autofill___.__passWordElement___.value=user_password.substring(postion+1)},"

				+ "setPasswordAndCheck:function(){"
				+ "if(null===__autofill___.__userNameElement___||null===__autofill___.__passWordElement___||0===__autofill___.__userNameElement___.value.length||0===__autofill___.__passWordElement___.value.length){console.log(\"user name or password is null\");return}"
				+ "phoenix.confirmSavePassword(__f23__.s52e(\"autofill:\"+window.location.host),__f23__.s52e(__autofill___.__userNameElement___.value+\";\"+__autofill___.__passWordElement___.value))},"

				+ "checkUserName:function(input){"
				+ "if(\"undefined\"!==typeof(input.id)&&null!==input.id.match(/username/i))return true;"
				+ "if(\"undefined\"!==typeof(input.class)&&null!==input.class.match(/username/i))return true;"
				+ "return false},"
				+ "checkImage:function(input){"
				+ "if(\"image\"!==input.type)return false;"
				+ "if(\"undefined\"!==typeof(input.id)&&null!==input.id.match(/submit|button/i))return true;"
				+ "if(\"undefined\"!==typeof(input.className)&&null!==input.className.match(/submit|button/i))return true;"
				+ "return false"
				+ "},"
				+ "initElement:function(){"
				+ "var forms=document.getElementsByTagName(\"form\");if(forms.length==0)return;"
				+ "var id=0;for(id=0;id<forms.length;id++){"
				+ "var tmp=forms[id].getElementsByTagName(\"input\");"
				+ "__autofill___.__userNameElement___=null;"
				+ "__autofill___.__passWordElement___=null;"
				+ "__autofill___.__buttonElement___=null;"
				+ "if(tmp.length<2)continue;"
				+ "var index=0;for(;index<tmp.length;index++){"
				+ "if(\"undefined\"!==typeof(tmp[index].type)&&null===__autofill___.__userNameElement___&&(\"text\"===tmp[index].type||\"email\"===tmp[index].type)){__autofill___.__userNameElement___=tmp[index]}"
				+ "else if(\"undefined\"!==typeof(tmp[index].type)&&\"password\"===tmp[index].type)__autofill___.__passWordElement___=tmp[index];"
				+ "else if(\"undefined\"!==typeof(tmp[index].type)&&(\"button\"===tmp[index].type||\"submit\"===tmp[index].type||__autofill___.checkImage(tmp[index])))__autofill___.__buttonElement___=tmp[index]}"
				+ "if(null===__autofill___.__buttonElement___){tmp=forms[id].getElementsByTagName(\"button\");if(tmp.length===0)continue;"
				+ "__autofill___.__buttonElement___=tmp[0]"
				+ "}"
				+ "if(null===__autofill___.__userNameElement___||null===__autofill___.__passWordElement___||null===__autofill___.__buttonElement___)continue;"
				+ "__autofill___.getLastUser();var node=__autofill___.__buttonElement___;"
				+ "while(typeof(node.parentNode)!=\"undefined\"&&node.clientHeight>0&&node.clientHeight==node.parentNode.clientHeight){"
				+ "node=node.parentNode"
				+ "}"
				+ "node.addEventListener(\"click\",__autofill___.setPasswordAndCheck,false);"
				+ "break}},"
				+ "readWork:function(){__autofill___.initElement()},"
				+ "};"
				+ "__autofill___.readWork();";
	}

	/**
	 * Records the image or background image url under the touched element
	 */
	public static String getDivBgJs() {
		// The typeof test on ___get_div_bg__ registers the touchstart listener only on the first
		// run; later runs just log. Each touch clears the stored URL and sets the search depth to
		// 2. ___get_div_bg__ returns an IMG's src, or an inline background or backgroundImage that
		// starts with url. For background url("a.png") no-repeat, splitting on the parentheses and
		// stripping the quotes gives a.png. Otherwise it searches the children depth first. If
		// nothing is found, the search moves up to the parent and tries its children, at most two
		// levels up. __phx_get_div_bg_img__ returns the last URL found, or null.
		return "if(typeof(___get_div_bg__)==\"undefined\"){"
				+ "console.log(\"register touch listener\");"
				+ "document.addEventListener('touchstart',function(e){"
				+ "e=e||window.Event;var target=e.target||e.srcElement;"
				+ "___phx_spider_deep__=2;"
				+ "___phx_touch_url__=null;"
				+ "___get_div_bg_timer__(target)});"
				+ "function __phx_get_div_bg_img__(){"
				+ "return ___phx_touch_url__"
				+ "}"
				+ "function ___get_div_bg_timer__(e){"
				+ "var imageUrl=___get_div_bg__(e);"
				+ "if(imageUrl!=null){"
				+ "imageUrl=imageUrl.replace(/(^\")|(\"$)/g,\"\");"
				+ "console.log(imageUrl);"
				+ "___phx_touch_url__=imageUrl"
				+ "}"
				+ "else{while(___phx_spider_deep__>0&&___phx_touch_url__==null){"
				+ "___phx_spider_deep__--;"
				+ "e=e.parentNode;"
				+ "for(var i=0;i<e.children.length;i++){"
				+ "if(e!=e.children[i]){"
				+ "imageUrl=___get_div_bg__(e.children[i]);"
				+ "if(imageUrl!=null){"
				+ "imageUrl=imageUrl.replace(/(^\")|(\"$)/g,\"\");"
				+ "console.log(imageUrl);"
				+ "___phx_touch_url__=imageUrl;"
				+ "return}}}}console.log(\"no background found\")}}"
				+ "var ___get_div_bg__=function(obj){"
				+ "if(obj.tagName==\"IMG\"){"
				+ "return obj.src"
				+ "}"
				+ "if(obj.style.background!=null&&obj.style.background!=\"\"&&obj.style.background.indexOf(\"url\")==0){"
				+ "imageUrl=obj.style.background.split(\"(\")[1].split(\")\")[0];"
				+ "imageUrl=imageUrl.replace(/(^\")|(\"$)/g,\"\");"
				+ "return imageUrl"
				+ "}"
				+ "else if(obj.style.backgroundImage!=null&&obj.style.backgroundImage!=\"\"&&obj.style.backgroundImage.indexOf(\"url\")==0){"
				+ "imageUrl=obj.style.backgroundImage.split(\"(\")[1].split(\")\")[0];"
				+ "imageUrl=imageUrl.replace(/(^\")|(\"$)/g,\"\");"
				+ "return imageUrl"
				+ "}"
				+ "else{for(var i=0;i<obj.children.length;i++){"
				+ "imageUrl=___get_div_bg__(obj.children[i]);"
				+ "if(imageUrl!=null){"
				+ "return imageUrl"
				+ "}}}}}else{console.log(\"fb image js, run yet\")}";
	}

	/**
	 * Hides the long-pressed ad element and reports a block rule for it
	 */
	public static String getAdBlockJs() {
		// The long-pressed url is matched against a hrefs (type 0) or img srcs (type 1). Both
		// sides are first unescaped up to three times and lose one trailing slash. A link matches
		// when it equals the url or the url ends with it, and among matches the one whose page Y
		// is nearest touchY wins. getAdElement then climbs while a parent is at most 40px taller,
		// with 18px more allowed per li ancestor. For a 100px element, a 130px parent is taken and
		// a 150px one stops the climb. The element is hidden by styles, not detached. A touchY of
		// 0 skips both the rule report and the not-found notice.
		return "function removeAdElementAndSaveInfo(url,type,touchY){"
				+ "if(url==null||url.length==0){return null}"
				+ "var longClickElement=null;"
				+ "var adElement=null;"
				+ "if(type==0){"
				+ "var tagAList=document.getElementsByTagName(\"a\");"
				+ "longClickElement=getLongClickElement(tagAList,url,0,touchY)}"
				+ "else{if(type==1){"
				+ "var tagImgList=document.getElementsByTagName(\"img\");"
				+ "longClickElement=getLongClickElement(tagImgList,url,1,touchY)"
				+ "}}"
				+ "if(longClickElement!=null){"
				+ "adElement=getAdElement(longClickElement);"
				+ "saveAdElementInfo(adElement,touchY);"
				+ "phoenixRemoveNode(adElement)"
				+ "}"
				+ "else{"
				+ "if(touchY!=0){phoenix.notifyNotFindAd()}"
				+ "}}"
				+ "function phoenixRemoveNode(el){"
				+ "el.style.display=\"none\";"
				+ "el.style.height=\"0px\";"
				+ "el.style.width=\"0px\";"
				+ "el.style.position=\"absolute\";"
				+ "el.style.left=\"-1000px\";"
				+ "if(el.style.visibility){"
				+ "el.style.visibility=\"hidden\"}"
				+ "if(el.style.opacity){"
				+ "el.style.opacity=\"0\"}}"
				+ "function strEndWith(str,subStr){"
				+ "if(!subStr||subStr.length==0||!str||str.length==0||subStr.length>str.length){return false}"
				+ "if(str.substring(str.length-subStr.length)==subStr){return true}"
				+ "else{return false}}"
				+ "function getLongClickElement(tagList,url,type,touchY){"
				+ "if(!tagList||!url){return null}"
				+ "var el=null;var elInLoop=null;"
				+ "url=urlDecode(url);var tagArray=new Array();"
				+ "for(var i=0;i<tagList.length;i++){"
				+ "elInLoop=tagList[i];"
				+ "var hrefStr;"
				+ "if(type==0){hrefStr=elInLoop.href}else{hrefStr=elInLoop.src}"
				+ "if(!hrefStr||hrefStr.length==0){continue}"
				+ "if(hrefStr!=null&&hrefStr.length>0){"
				+ "var eurl=urlDecode(hrefStr);"
				+ "var hrefLenth=eurl.length;"
				+ "if(eurl||eurl.length>0){"
				+ "if(eurl[hrefLenth-1]==\"/\"){eurl=eurl.substring(0,hrefLenth-1)}"
				+ "var urlLenth=url.length;"
				+ "if(url[urlLenth-1]==\"/\"){url=url.substring(0,urlLenth-1)}"
				+ "if(eurl==url||strEndWith(url,eurl)){"
				+ "tagArray.push(elInLoop)"
				+ "}"
				+ "else{elInLoop=null}}}}"

				+ "if(tagArray.length>0){"
				+ "el=tagArray[0];"
				+ "var minDiff=Math.abs(touchY-getPosY(el));"
				+ "for(var i=1;i<tagArray.length;i++){"
				+ "var tmpEl=tagArray[i];"
				+ "var tmpDiff=Math.abs(touchY-getPosY(tmpEl));"
				+ "if(tmpDiff<minDiff){el=tmpEl;minDiff=tmpDiff}}}"
				+ "return el}"
				+ "function getPosY(obj){"
				+ "var curtop=0;"
				+ "if(obj.offsetParent){"
				+ "while(obj.offsetParent){"
				+ "curtop+=obj.offsetTop;obj=obj.offsetParent}}"
				+ "else{"
				+ "if(obj.y){curtop+=obj.y}}"
				+ "return curtop}"
				+ "function getAdElement(el){"
				+ "var adElement=el;"
				+ "var maxSpaceHeight=40;"
				+ "var orgHeight=el.offsetHeight;"
				+ "var marginAndPadding=0;"
				+ "if(orgHeight>0){"
				+ "while(adElement.parentNode!=null&&adElement.parentNode.tagName.toLowerCase()!=\"body\"){"
				+ "var parentEl=adElement.parentNode;"
				+ "if(parentEl.tagName.toLowerCase()==\"li\"){"
				+ "marginAndPadding=marginAndPadding+18}"
				+ "var spaceHeight=parentEl.offsetHeight-orgHeight-marginAndPadding;"
				+ "if(spaceHeight>maxSpaceHeight||spaceHeight<0){"
				+ "break}"
				+ "adElement=parentEl}}"
				+ "return adElement}"
				+ "function saveAdElementInfo(adElement,touchY){"
				+ "if(touchY==0)return;"
				+ "var ruleItem=new Object;"
				+ "ruleItem.css_selector=getAdCssSelector(adElement);"
				+ "var hasClassName=false;"
				+ "if(adElement.className&&isNaN(adElement.className)){"
				+ "var currentClassName=getTransformedClassName(adElement.className);"
				+ "if(currentClassName&&currentClassName.length>0){"
				+ "hasClassName=true;"
				+ "ruleItem.class_name=currentClassName;"
				+ "ruleItem.class_name_index=getIndexByClassName(adElement,ruleItem.class_name)}}"
				+ "if(!hasClassName){"
				+ "var parentElmentWithClassName=getParentElementHavingClassName(adElement);"
				+ "if(parentElmentWithClassName.tagName.toLowerCase()!=\"body\"){"
				+ "ruleItem.parent_class_name=getTransformedClassName(parentElmentWithClassName.className);"
				+ "ruleItem.parent_class_name_index=getIndexByClassName(parentElmentWithClassName,ruleItem.parent_class_name);"
				+ "ruleItem.tag_index=getIndexByTagName(parentElmentWithClassName,adElement)}"
				+ "else{"
				+ "ruleItem.tag_index=getIndexByTagName(document.body,adElement)"
				+ "}"
				+ "ruleItem.tag_name=adElement.tagName}"
				+ "ruleItem.hasUsed=false;"
				+ "phoenix.addAdBlockRule(document.location.host,JSON.stringify(ruleItem))}"

				+ "function getIndexByClassName(adElement,elmentClassName){"
				+ "var classIndex=-1;"
				+ "var elementArray=document.getElementsByClassName(elmentClassName);"
				+ "var elementCount=elementArray.length;"
				+ "for(var i=0;i<elementCount;i++){"
				+ "if(adElement==elementArray[i]){classIndex=i;"
				+ "break}}"
				+ "return classIndex}"
				+ "function getTransformedClassName(orgClassName){"
				+ "var transformClassName=\"\";"
				+ "var classNameArray=trim(orgClassName).split(\" \");"
				+ "var classNameArrayLenth=classNameArray.length;"
				+ "if(classNameArrayLenth>0){"
				+ "transformClassName=classNameArray[0]}"
				+ "return transformClassName}"
				+ "function getAdCssSelector(adElement){"
				+ "var currentElement=adElement;"
				+ "var cssSelector=\"\";"
				+ "while(currentElement!=null&&currentElement.tagName.toLowerCase()!=\"body\"){"
				+ "var hasClassName=false;"
				+ "if(currentElement.className&&isNaN(currentElement.className)){"
				+ "var currentClassName=getTransformedClassName(currentElement.className);"
				+ "if(currentClassName&&currentClassName.length>0){"
				+ "hasClassName=true;"
				+ "cssSelector=\" > \"+currentElement.tagName+\".\"+currentClassName+cssSelector}}"
				+ "if(!hasClassName){"
				+ "cssSelector=\" > \"+currentElement.tagName+cssSelector"
				+ "}"
				+ "currentElement=currentElement.parentNode}"
				+ "cssSelector=\"body\"+cssSelector;"
				+ "return cssSelector}"
				+ "function trim(s){return s.replace(/(^\\s*)|(\\s*$)/g,\"\")}"
				+ "function getParentElementHavingClassName(adElement){"
				+ "var currentElement=adElement;"
				+ "while(currentElement!=null&&currentElement.tagName.toLowerCase()!=\"body\"){"
				+ "if(currentElement.className&&isNaN(currentElement.className))"
				+ "{break}"
				+ "currentElement=currentElement.parentNode}"
				+ "return currentElement}"
				+ "function getIndexByTagName(containerElement,adElement){"
				+ "var tagIndex=-1;"
				+ "var elementArray=containerElement.getElementsByTagName(adElement.tagName);"
				+ "for(var i=0;i<elementArray.length;i++){"
				+ "if(elementArray[i]==adElement){tagIndex=i;"
				+ "break}}"
				+ "return tagIndex}"
				+ "function urlDecode(str){"
				+ "var loopCount=0;"
				+ "while(loopCount<3&&str.indexOf(\"%\")>0){"
				+ "str=unescape(str);"
				+ "loopCount++}"
				+ "return str}";
	}

	/**
	 * Builds a polling script that reports the page's mp4 sources to phoenix.OnVideoFound as a
	 * single JSON array. The first poll runs as soon as the script is evaluated.
	 */
	public static String getXhamsterVideoSpiderJs() {
		// Each page read sits in its own try block, so missing page objects leave a value empty
		// and do not stop the poll. Sources are taken from videoControlsBlock, else from
		// videoModel, as a map from quality key to URL. The xplayerSettings list is used only when
		// neither map exists, and its auto entry is skipped. Each item carries the title,
		// thumbnail, duration and page URL. The tick count rises before each attempt and a retry
		// is scheduled only while it is below 30. That gives at most 30 attempts, one second
		// apart, ending at the first non-empty result.
		return ""
				+ "var phxVideoIsFound=false;"
				+ "var phxVideoSpiderTicks=0;"
				+ "xhamsterVideoSpider();"
				+ "function xhamsterVideoSpider(){"
				+ "try{if(phxVideoIsFound)return;"
				+ "phxVideoSpiderTicks++;"
				+ "var resultData=[];"
				+ "var data1,data2;"
				+ "var title='';"
				+ "var imageUrl='';"
				+ "var duration=0;"
				+ "try{"
				+ "title=window.initials.videoEntity.titleLocalized.value;"
				+ "imageUrl=window.initials.videoEntity.thumbBig;"
				+ "duration=window.initials.videoEntity.duration"
				+ "}catch(e){}"
				+ "try{data1=window.initials.videoControlsBlock.sources.mp4}catch(e){}"
				+ "if(data1==undefined){try{data1=window.initials.videoModel.sources.mp4}catch(e){"
				+ "}}"
				+ "try{data2=window.initials.xplayerSettings.sources.standard.mp4}catch(e){}"
				+ "if(data1){"
				+ "for(var key in data1){"
				+ "var item={};"
				+ "item.url=data1[key];"
				+ "item.quality=key;"
				+ "item.title=title;"
				+ "item.imageUrl=imageUrl;"
				+ "item.duration=duration;"
				+ "item.webUrl=window.location.href;"
				+ "resultData.push(item)"
				+ "}"
				+ "}else if(data2){"
				+ "for(var i=0;i<data2.length;i++){"
				+ "var item={};"
				+ "item.url=data2[i].url;"
				+ "item.quality=data2[i].quality;"
				+ "item.title=title;"
				+ "item.imageUrl=imageUrl;"
				+ "item.duration=duration;"
				+ "item.webUrl=window.location.href;"
				+ "if(item.quality!=\"auto\"){"
				+ "resultData.push(item)"
				+ "}"
				+ "}"
				+ "}"
				+ "if(resultData.length>0){"
				+ "phxVideoIsFound=true;"
				+ "phoenix.OnVideoFound(JSON.stringify(resultData))"
				+ "}"
				+ "console.log('xhamster====='+JSON.stringify(resultData))"
				+ "}catch(e){console.log('e===='+e)}"
				+ "if(!phxVideoIsFound){"
				+ "if(phxVideoSpiderTicks<30){"
				+ "console.log('execute xhamsterVideoSpider()...');"
				+ "setTimeout(\"xhamsterVideoSpider()\",1000)"
				+ "}else{"
				+ "console.log('not found video')"
				+ "}"
				+ "}"
				+ "}";
	}

	/**
	 * Finds the source of a played video and reports it to the page bridge
	 */
	public static String getFacebookVideoSpiderJs() {
		// fbVideoSpider does nothing on youtube.com hosts. Otherwise, after 100 ms, it attaches
		// play and playing listeners to the video elements present at that moment. parser_video
		// takes video.src, or else the first source tag of type mp4, 3gp or 3gpp, and blanks it
		// unless it starts with http. A missing poster is then sought in the parent's inline
		// background or the nearest img up the ancestors. A missing src is sought in the parent's
		// data-store JSON or an ancestor's data-video-url. isParser blocks overlapping parses, and
		// phxVideoIsFound stops any further report after the first one.
		return "fbVideoSpider();"
				+ "var phxVideoSpiderTimerId=-1;"
				+ "var isParser=false;"
				+ "var phxVideoIsFound=false;"
				+ "function fbVideoSpider(){"
				+ "if(window.location.host.indexOf('youtube.com')>=0)return;"
				+ "isParser=false;"
				+ "phxVideoSpiderTimerId=setTimeout(function(){"
				+ "var videos=document.getElementsByTagName(\"video\");"
				+ "if(videos.length==0)return;"
				+ "for(var i=0;i<videos.length;i++){"
				+ "videos[i].addEventListener('play',function(){"
				+ "parser_video(this)});"
				+ "videos[i].addEventListener('playing',function(){"
				+ "parser_video(this)})"
				+ "}"
				+ "},100)"
				+ "};"
				+ "function parser_video(video){"
				+ "try{if(video){"
				+ "if(phxVideoIsFound)return;"
				+ "if(isParser)return;"
				+ "isParser=true;"
				+ "var videoSrc=\"\";"
				+ "var imgUrl=\"\";"
				+ "if(video.hasAttribute('poster')){"
				+ "imgUrl=video.poster"
				+ "}"
				+ "if(video.src){"
				+ "videoSrc=video.src"
				+ "}"
				+ "else{"
				+ "var phxVideoSource=video.getElementsByTagName(\"source\");"
				+ "if(phxVideoSource.length>0){"
				+ "for(var j=0;j<phxVideoSource.length;j++){"
				+ "if(phxVideoSource[j].type==\"video/mp4\"||phxVideoSource[j].type==\"video/3gp\"||phxVideoSource[j].type==\"video/3gpp\"){"
				+ "videoSrc=phxVideoSource[j].src;"
				+ "break}}}}"
				+ "var regExp=new RegExp(\"^http\");"
				+ "if(!regExp.test(videoSrc)){"
				+ "videoSrc=''"
				+ "}"
				+ "if(imgUrl==''||typeof imgUrl=='undefined'){"
				+ "imgUrl=get_video_image(video.parentNode)"
				+ "}"
				+ "if(imgUrl==''||typeof imgUrl=='undefined'){"
				+ "imgUrl=get_video_image_2(video.parentNode)"
				+ "}"
				+ "if(videoSrc==''||typeof videoSrc=='undefined'){"
				+ "videoSrc=get_video_url(video.parentNode)"
				+ "}"
				+ "if(videoSrc==''||typeof videoSrc=='undefined'){"
				+ "videoSrc=get_video_url_2(video.parentNode)"
				+ "}"
				+ "if(videoSrc!=''&&typeof videoSrc!='undefined'){"
				+ "console.log('src==='+videoSrc+\"\\n,imgUrl==\"+imgUrl+\",\\ntitle==\"+document.title);"
				+ "phxCommitVideoUrl(videoSrc,document.title,imgUrl)"
				+ "}}}"
				+ "catch(e){console.log(e)}"
				+ "isParser=false};"
				+ "var get_video_image=function(obj){"
				+ "console.log('get_video_image....'+obj.tagName);"
				+ "if(obj.style.background!=null&&obj.style.background!=\"\"&&obj.style.background.indexOf(\"url\")==0){"
				+ "imageUrl=obj.style.background.split(\"(\")[1].split(\")\")[0];"
				+ "imageUrl=imageUrl.replace(/(^\")|(\"$)/g,\"\");"
				+ "return imageUrl}"
				+ "else if(obj.style.backgroundImage!=null&&obj.style.backgroundImage!=\"\"&&obj.style.backgroundImage.indexOf(\"url\")==0){"
				+ "imageUrl=obj.style.backgroundImage.split(\"(\")[1].split(\")\")[0];"
				+ "imageUrl=imageUrl.replace(/(^\")|(\"$)/g,\"\");"
				+ "return imageUrl}"
				+ "else{"
				+ "for(var i=0;i<obj.children.length;i++){"
				+ "imageUrl=get_video_image(obj.children[i]);"
				+ "if(imageUrl!=null){return imageUrl}"
				+ "}}};"
				+ "var get_video_image_2=function(obj){"
				+ "console.log('get_video_image....'+obj.tagName);"
				+ "var parent=obj.parentElement;"
				+ "if(parent!=null&&parent.querySelector('img')!=null){"
				+ "var img=parent.querySelector('img');"
				+ "if(img){return img.src}"
				+ "}else{"
				+ "if(parent!=null)return get_video_image_2(obj.parentElement)}"
				+ "return\"\"};"

				+ "var get_video_url=function(obj){"
				+ "console.log('get_video_url....'+obj.tagName);"
				+ "try{"
				+ "if(obj.hasAttribute('data-store')){"
				+ "var json=JSON.parse(obj.dataset.store);"
				+ "var src=json.src;"
				+ "var phxReg=new RegExp(\"^http\");"
				+ "if(phxReg.test(src)){return src}"
				+ "}}catch(e){}"
				+ "return\"\"};"

				+ "var get_video_url_2=function(obj){"
				+ "try{"
				+ "if(obj.hasAttribute('data-video-url')){"
				+ "var video_url=obj.getAttribute('data-video-url');"
				+ "var phxReg=new RegExp(\"^http\");"
				+ "if(phxReg.test(video_url)){return video_url}"
				+ "}else{"
				+ "return get_video_url_2(obj.parentElement)"
				+ "}"
				+ "}catch(e){}"
				+ "return\"\"};"

				+ "function phxCommitVideoUrl(url,title,img){console.log('url=='+url+'\\nimg=='+img+'\\ntitle=='+title);"
				+ "phxVideoIsFound=true;"
				+ "clearTimeout(phxVideoSpiderTimerId);"
				+ "phoenix.OnVideoFound(url,title,img)}";
	}

	/**
	 * Calls phxVideoSpiderRestart only when some earlier injected script has defined it. On pages
	 * where it is undefined the typeof test makes the script do nothing.
	 */
	public static String getVideoSpiderRestartJs() {
		return "if(typeof(phxVideoSpiderRestart)!=\"undefined\"){phxVideoSpiderRestart();}";
	}

	/**
	 * Builds a script that swaps a YouTube page's player content for a still image and reports a
	 * click on the player to phoenix.onYoutubeVideoPlay with the page URL.
	 */
	public static String getYoutubeJs() {
		// The __phx_tick__ guard starts the 500 ms interval only once per page. While no element
		// with id player exists, each tick returns early and the interval keeps running. Once the
		// player holds a video element, its whole content is replaced by a centred 48px inline
		// WebP image and a click handler is set. Timer ids 0 to 99, except the interval's own, are
		// then cleared. Afterwards each tick that finds that image as the first child counts up.
		// After 10 such ticks the interval is cleared, unless a new video reappears first and is
		// replaced again.
		return "if(typeof(__phx_tick__)==\"undefined\"){var __phx_tick__=0;var phxIntervalId=setInterval(\"phxYoutubeCustomer();\",500);"
				+ "function phxYoutubeCustomer(){"
				+ "var phxplayer=document.getElementById(\"player\");"
				+ "if(typeof(phxplayer)==\"undefined\"||phxplayer==null){return}"
				+ "var v=phxplayer.getElementsByTagName('video');"
				+ "if(v.length>0){"
				+ "phxplayer.innerHTML='<img src=\"data:image/webp;base64,UklGRoYJAABXRUJQVlA4WAoAAAAQAAAA7wAAqAAAQUxQSLgEAAABd8egbSNJ5/Bnvf8hiIj8XOY2ss1jEDLnJlN+yhwycgq5CaB229qxt7pi27Zt27ZT22ZUt1Hdvqht27Ztt3HuP/H6DfanM05E/yeA+k0VdX19Kxt3T//wkPik1KL8spHDRk6ZOml2TU3N0ubGxlUb+BwOZ9OOQ/slPriXs5nD4fJaVjY2raqtqVk4dfK0cUNHDikozklKigwN9vJ2sDHV11ZVoIFaUcfU0SsoIb14yPgZtUtbN207cOrctTtPX3z40tbWy/rrzrafn948e3Dz0rlju/jrVtXPnTy6PCc52t/FUl+tP1Ix8YnNGjq5ppG3/+z1x29/dbJBZM+/Ty/vXTyxY239rNFFySF2un1NP3zUyqNXP3SywfOfB+e5czOd1PqE+fDdz/6ywfqn64tD5c1/Sycb7N8fpiRH4QcYhG+mKsqJdiuD8WmEXMz+wpA84ykz3VMMzUoZaT1ieFbJxPklQ3SGDHK6GaYHpebOYF0rrce4sHTprGPI2kqjmkH7Rgpqndiw6ZItY+D26kmiyeAdI8lQfF5J8hgfliJeIAP4rHg7EWJ24pgwiBvFGY3RB3HOYcQCRRn3grRc1GgG8ntR+1Bi1iIewhQkTP0PTOOFhTGYDwsbj9MHYZtxYnZC7gJVJKDXDVSDgA8DmiuQgNRJgeFIPRJYiNQfTSJaixRzIKJDUAUT0U2ocokU3kI1lki/A6oFRE4M6haicKz2EWVjdZloGFYPiaZh9UGJlmPVZUocrJgbHQQriM6DFU/3wCpReAPWaI0fYE0z6QarwYWB3eqPFj8CrQPJaJ3OQ+t8JVqXR6J1bTxat2agdbcWrUcL0Hq4FK1nzWi9akTr5f//+++PJrReLUfr+QK0Htai9XgGWvcmonV7FFrXq9G6ko/W+VS0zkShdTgAra1uaK017wFridYvsGYpvgNrLD0Eq4IugZVMR8AKJT5YHrQKqx4zmoXVFxUaidUTonysrhJFYXWIyBWrNURGXVDVESl+gGoCEd2BqpCIjkIVTkQboXIhonqk2nWJaDRSz4mI0pA6K+CP1DYBE6SWCtAToCqFbAPKQ8h0nL4rCYnD6QwJ1WmHaaYwegZTpIgTMDmImIbSd2URNiitI9E3QUoQYyZGv5XEcMCIR+KegshXrESEbpP4nwCqlGA6Pt+VJDDCZw5Juh0eC4lM0Wkhyedi06YmBToGTTBJU+UrMONIugm4nCRpT0TlhpbUKLodko0kS5evgDSQbO1uwlFHMq/5DMWjbJJDzSU4dA0hOXVe9QuDVjuSX8NZdwd9bUsdSM59J596+muw1vt870hT6pM6ARV1Wy996BpEdXy4um1mqhX1cRXT0PKa5VtOX338sa1nENL27fmdC0e4jXUTy1P8jFWof1U1sHQLiEsrGjJhZu2y1Zt3HDpz/vq9Z68/fm/rGAi62759eP3g1qVzR7ZvaqqfP3lkWUZioIeNoSYNvCpa+sbW9l6eQaExScmFBaUjho6bNnleTc3ipUtWNDU2rlm3Zj2Hw+Hv3LF998H9+/cdOXFc3GP79+/ff3DP9h07dvA4HM66NetaVzWtXLJ0UU3N7MmTR4woLcxOigsN9nG1sdDXVKF+EFZQOCCoBAAA0CEAnQEq8ACpAD5RKJFGo6KhoaI12HhwCglnbrzwG2OSTuY8eBYmwB2zBs/i1xM/fSql+Ib/h/w57QHmK/XX9T/fR9Bv/M9QD+q9QBz5P7IfBx+2n60+z1/9NZqAgcNcqxgVpLJnn66ecT6X9gPpJejMGdDgc6dZZ0wbg6tOdhTxdKBk6UALlFhDJpvHscM7cG+DZH8nVnI2r50T/T/VG1JjaT7wMQzlnLGflIkZrQSOKFFEMTMWgo/m8/+L0a2tkpfbOxEBQrnzgoYf0cvKEOH1ZVcAv1OZQf+Uzv/3VwzdATXnSccKJB/RKgHNtiVpaHda76GnrsY3T8pJmCWl9We3rivpZPN3OfdCcefMXhA0bxdZJ6EAAP7w73az++TLproefPe9/4s9KdTxz/+FNfhTX4U14mCpm2rwjazTWo1rviJgG9zj67uzmKHaWVpn2u48xA+1Ho8PeGzv+zn4pfVvCsYq+ES9GmiBdtoZEY5ciQkldkhhzuj02i2cAuVoEmyFDOpU3EfgAtXBiLoAAF2pXQE88KHSMknmr+y/9eP1hPcz9Tl1DVCvkV6CZkEGkAHcefa5XzxgXvJ8quDDW3ly6/Y8dfQM4e6I2mW94rrIP26T795aES2M44vJumseNqPbCfF7rX7goSX4ONOl+k0srutcfNlInpD6Y+kkIW1QLQNTQY2lSxbUmRl+HnZ6V4JMz9sduNNIcpu0nL93c/DeAAhKwUOUJk5ABA0HDjd6sHUw1KMTVEOmczUSP7bWWv807J/6Lph9h+ChX88nihhkGV4VhFqfe2PduQkClh5M77nGx/y3fFK6lX34oano0eT8OLGiBEYxWZliPlTDWobYju2hiU6kE17GCqcFEUUJDFo0BS7mcvXbz0LmcqJoTJ/lfKwc7Sjv4JUEBUuONyGjNzl6YMHhWV+WAaKWnjKEgvJJucwf2/7Zrpt1e/K7UEovtAhm2nNZyZfTtj1zch6c7gQpxKgLRsXqvlzeYA2EfaRt3fNbn4TAxu6GdXpTUg/uon/SYOnh4kBJlq0L6Lr7Av6uXIGz2qNWLN5SXqiymwXcID+gniE7WzyMAgNORGObMmsVZIOBzD2fwGi2c/5TUnahDOZg5RCVmWUsurhI7d46BZTXdgD0rMAAzslGLhg1ZF9dLC6LPXumhnGZ/yw8f8i0FTZh3l+/DK1FVYqzG8ymEyeJdwotldNmCPV11jfn8lOakpVqvI071QV+2ROTe4ltQ0SvaAueDwpwFdRhWUl7zjmT7N/7zQCWG00s0DY9Q0I/h0HhpQ5WK+St2QMaM25JV7/Pkw0K+JSJ0H6BhW4ujma1oiMZZp5cfeiK9kzVfAhB8GdbyolIk0KmOCo7nA2jg7p4MujlZElqGNR6FzUkazFyO5gEiHNhWZLjlo/DeK4XqbkqnbWFCgcZ+MGIZWsogBcLoeHtmPIC4D489ZcU1W6N9i2KSWErhBwAAA8KLqwOno6XwSa9WnMUihJsE2IKWAAIOccYdGz0etxIvLA/jIBvVClus9RhKvKP7loTPlvcQbh4/AwXv4v/AN1muZcTL7K6gS18F9DVEOi6Lm5g7yAAAA==\" style=\"position:absolute; width:48px; left:50%; top:50%; margin-left:-24px; margin-top:-16px;\" />';"
				+ "phxplayer.onclick=function(){phoenix.onYoutubeVideoPlay(window.location.href)};"
				+ "for(var i=0;i<100;i++){if(i!=phxIntervalId){clearTimeout(i)}}"
				+ "}else{if(__phx_tick__>=10){clearInterval(phxIntervalId);return}"
				+ "if(phxplayer.children.length>=1&&phxplayer.children[0].tagName==\"IMG\"){__phx_tick__++}"
				+ "}}}";
	}
}
