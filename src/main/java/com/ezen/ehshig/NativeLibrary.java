package com.ezen.ehshig;

public class NativeLibrary {
	private static NativeLibrary instance = null; // 유일한 static instance변수

	private NativeLibrary() {} // 외부에서 new를 할 수 없도록 private으로 초기화

	public static NativeLibrary getInstance() { // instance를 받는 getInstance() 함수로 instance를 생성시킨다.
		if ( instance == null ) {
			instance = new NativeLibrary();
		}
		return instance;
	}

	public String ConvertFromStandardToPrivate(int[] codeAarray) { 						// java에서 호출하는 function.

		// A null array throws before the native call.
		int[] codeIntArray = NativeConvertFromStandardToPrivate(codeAarray , codeAarray.length);		// 네이티브 메소드 호출
		return convertToString(codeIntArray);
	}

	private String convertToString(int[] Array) { 										// 네이티브 메소드에서 입력을 받는 코드는 int형이므로 String형으로 캐스팅하기 위해 필요한 메소드
		String codeStr = "";
		for ( int i : Array ) {
			// Each int is narrowed to one char. For example, 0x10041 becomes 0x0041.
			codeStr += (char) i; 
		}
		return codeStr;
	}

	public native int[] NativeConvertFromStandardToPrivate(int codeAarray[] , int len);	// 네이티브 변환 function 선언

	static { 																			// ime library 로드
		// Runs when the class is initialised; if "ime" cannot be loaded, UnsatisfiedLinkError is
		// thrown.
		System.loadLibrary("ime");
	}
}
