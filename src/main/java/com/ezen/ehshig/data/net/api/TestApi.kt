/*
 * Holds a fixed home-screen JSON payload as a Kotlin raw string, and turns any JSON text into an
 * RxJava Observable of a type the caller chooses. Data moves one way: a caller passes a string
 * such as homeList, together with a Class object, to net. net hands both to Convert.fromJson and
 * wraps the parsed object with Observable.just. There is no mutable state: homeList is a read-only
 * value set up a single time, and net keeps nothing between calls, so calls need no particular
 * order.
 */
package com.ezen.ehshig.data.net.api

import com.ezen.ehshig.util.Convert
import io.reactivex.Observable

class TestApi {

    /**
     * Each home section in homeList has text, type and a data array of blocks. Each block has a
     * list of items and may also carry text, bg and a more object. Items point to a target through
     * a jump object whose key varies from entry to entry, for example songid, aurl, gurl,
     * shortvid, videoid, newsong or mvlist, usually beside a homeid. Items in the
     * top_image_blur_has_options section also carry a subtexts array, and each element of that
     * array has its own jump and text.
     */
    companion object {
        // Canned home page response; the "//" lines are part of the text
        @JvmStatic
        val homeList =
            """
            {
              "scroll":[
                {
                  "id":"8",
                  "imgUrl":"http:\/\/img.music-media.example\/scrollimg\/2023030714021841NOO.jpg",
                  "data":{
                    "surl":"vip\/\/song\/getListBySinger\/id\/61b3129f2015205a0c3be880",
                    "url":"",
                    "vid":""
                  }
                },
                {
                  "id":"7",
                  "imgUrl":"http:\/\/img.music-media.example\/scrollimg\/202303070120111HMW.jpg",
                  "data":{
                    "surl":"vip\/\/song\/getListBySinger\/id\/6405e53520152061a5508297",
                    "url":"",
                    "vid":""
                  }
                },
                {
                  "id":"6",
                  "imgUrl":"http:\/\/img.music-media.example\/scrollimg\/2023030620081225PYV.jpg",
                  "data":{
                    "surl":"vip\/\/song\/getListBySinger\/id\/62b52e772015203cd6766d99",
                    "url":"",
                    "vid":""
                  }
                },
                {
                  "id":"5",
                  "imgUrl":"http:\/\/img.music-media.example\/scrollimg\/2023030610103823FIC.jpg",
                  "data":{
                    "surl":"vip\/\/song\/getListBySinger\/id\/59de135b0400cc56c949dbab",
                    "url":"",
                    "vid":""
                  }
                },
                {
                  "id":"4",
                  "imgUrl":"http:\/\/img.music-media.example\/scrollimg\/2023030611112023XIZ.jpg",
                  "data":{
                    "surl":"vip\/\/song\/getListBySinger\/id\/6405468220152061a550825a",
                    "url":"",
                    "vid":""
                  }
                },
                {
                  "id":"3",
                  "imgUrl":"http:\/\/img.music-media.example\/scrollimg\/2023030417050027AIU.jpg",
                  "data":{
                    "surl":"vip\/\/song\/getListBySinger\/id\/603f0c16201520150d2aff43",
                    "url":"",
                    "vid":""
                  }
                }
              ],
              "menu":"menu",
              "home":[
                {
                  "text":"\ue2d0\ue27e\ue30a \ue30f\ue26c\ue2ec\ue289\ue285",
                  "type":"top_image",
                  "data":[
                    {
                      "list":[
                        {
                          "jump":{
                            "songid":"63fc20b020152073f5368afd",
                            "homeid":"63e4869e2015202cb65a2acc"
                          },
                          "text":"\ue2d2\ue289\ue2bc\ue2ec\ue289\ue328\ue2d8\ue26c\ue2b5 \ue319\ue280\ue2ea\ue26c\ue2d8\ue26c\ue2b5 \ue315\ue27b \ue2f1\ue27e\ue2b7\ue27b",
                          "msg":"\ue2c1 \ue243 \ue2e6\ue2aa\ue328\ue2ab\ue2c5\ue26d\ue314\ue2f3\ue26a \ue236 \ue322 \u2219 \ue2c2\ue28a\ue2fb\ue289\ue328\ue30b\ue291\ue320\ue26c\ue2e9\ue26a",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/202211200120501FYJ.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"59db7c680400cc435e257658",
                            "homeid":"63e4869e2015202cb65a2acc"
                          },
                          "text":"\ue266\ue313\ue291\ue2ec\ue28d \ue308\ue26c\ue27b \ue2b1\ue26c\ue2f5\ue291\ue325",
                          "msg":"\ue2d2\ue289\ue289\ue301\ue2c5\ue26d\ue320\ue26c\ue325",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/baigal20130619094810.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"6321673b20152077b3109d70",
                            "homeid":"63e4869e2015202cb65a2acc"
                          },
                          "text":"\ue28c\ue2d8\ue26c\ue2ea\ue26c\ue326\ue26c\ue31d\ue28d \ue266\ue2f5\ue27e\ue313\ue291\ue326\ue26c\ue2dc\ue28d \ue2d2\ue289\ue328\ue32b\ue26a",
                          "msg":"\ue284\ue314\ue2dc\ue291\ue2c0\ue2c5\ue26d\ue320\ue26c\ue325",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023022612125450FNP.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"63feaa042015200ed514c8dc",
                            "homeid":"63e4869e2015202cb65a2acc"
                          },
                          "text":"\ue30e\ue276\ue328\ue2eb\ue277\ue313\ue273 \ue315\ue27e\ue2b7\ue27b \ue2f7\ue273 \ue2c1\ue26d\ue281\ue2f4\ue26c\ue325",
                          "msg":"\ue30e\ue26c\ue32c\ue26c\ue313\ue289\ue328\ue31d\ue27b \ue236 \ue315\ue276\ue326\ue276\ue2be\ue302\ue289\ue2da\ue27f\ue325",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/202303019092525FSD.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"600fc9b92015207d4e220b4d",
                            "homeid":"63e4869e2015202cb65a2acc"
                          },
                          "text":"\ue2a2\ue313\ue276\ue301\ue27b\ue263\ue321\ue27e\ue2b5 \ue2fd\ue27e\ue2c5\ue277\ue2b7\ue276\ue2eb\ue275",
                          "msg":"\ue2c2\ue292\ue320\ue26c\ue2c0\ue313\ue276\ue2fb\ue2eb\ue277\ue325",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/202209119095858PRX.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"601218252015201bf5271502",
                            "homeid":"63e4869e2015202cb65a2acc"
                          },
                          "text":"\ue2b1\ue26c\ue326\ue26c\ue30b\ue28d \ue310\ue2a3 \ue2e1\ue26c\ue2dc\ue317\ue26c\ue2d8\ue26c\ue2b5 \ue2b3\ue291\ue30b\ue291\ue2e7",
                          "msg":" \ue30e\ue26c\ue32c\ue26c\ue313\ue289\ue328\ue31d\ue27b",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2020032714024841QHO.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"63f179d42015201c65712d61",
                            "homeid":"63e4869e2015202cb65a2acc"
                          },
                          "text":"\ue315\ue27e\ue2f4\ue26c\ue321\ue27b\ue263\ue2c5\ue26d\ue2b5 \ue2ce\ue26c\ue281\ue326\ue26c\ue2fa\ue26c\ue2b6\ue26a",
                          "msg":"\ue284\ue338\ue30c\ue320\ue26c\ue2c5\ue26d\ue325 ",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2021071613012604JVZ.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"63fc264020152073f5368b05",
                            "homeid":"63e4869e2015202cb65a2acc"
                          },
                          "text":"\ue318\ue26c\ue2ec\ue291\ue2b5 \ue2b1\ue26c\ue2f5\ue291\ue325 \ue291\ue2b5 \ue2e4\ue291\ue320\ue291\ue313\ue26c\ue2f9",
                          "msg":"\ue2fe\ue2a9\ue2f5\ue2c6\ue2ac\ue325",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023022711114111KCI.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"63f3267a2015207391697d96",
                            "homeid":"63e4869e2015202cb65a2acc"
                          },
                          "text":"2 odds \ue260 Rahely",
                          "msg":"Rahely ft. Namone",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023022015035456ZZY.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"63edd84e20152012b37ec89c",
                            "homeid":"63e4869e2015202cb65a2acc"
                          },
                          "text":"\ue266\ue2c6\ue28f \ue2f1\ue27e\ue2b7\ue27b",
                          "msg":"\ue2c1\ue26d\ue320\ue26c\ue2c0\ue2b7\ue26c\ue2f5\ue291\ue325",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023021615033715YFH.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"63f4299f20152045994fe320",
                            "homeid":"63e4869e2015202cb65a2acc"
                          },
                          "text":"\ue295\ue2c5\ue277\ue325\ue263\ue271\ue317\ue273\ue263\ue2c5\ue277\ue2b5 \ue315\ue28d \ue27a\ue2fa\ue276\ue2ed\ue2ac\ue2a3 \ue2ce\ue26c\ue281\ue326\ue26c\ue2fa\ue26c\ue2f4\ue26c\ue325",
                          "msg":"\ue2f2\ue29c\ue2bc\ue2da\ue277\ue26c\ue26c\ue2f5\ue27e\ue313\ue291\ue326\ue26c\ue2f9",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023022111110606FOQ.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"63f861c9201520590a04dc5a",
                            "homeid":"63e4869e2015202cb65a2acc"
                          },
                          "text":"\ue319\ue280\ue328\ue2ab\ue2da\ue278\ue2b5\ue263\ue2a3 \ue315\ue27e\ue2b7\ue27b \ue2e3\ue277\ue326\ue276\ue2f9\ue263\ue310\ue2a3",
                          "msg":"\ue266\ue2fb\ue30b\ue26c\ue2c0\ue30b\ue2a9\ue2fb\ue2da\ue27f\ue2ed\ue2ac\ue325",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023022415031007AKP.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"63feea73201520104e76d386",
                            "homeid":"63e4869e2015202cb65a2acc"
                          },
                          "text":"\ue2b1\ue26c\ue313\ue268 \ue28c\ue328\ue291\ue2ec\ue28d \ue28c\ue328\ue2ec\ue291\ue2ee\ue301\ue26c\ue2b5 \ue2ce\ue26c\ue281\ue325\ue26a",
                          "msg":"\ue295\ue2fa\ue31d\ue276\ue281\ue2f5\ue29c\ue326\ue276\ue2b5",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023030115035129CTC.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"6168dc39201520563a66915c",
                            "homeid":"63e4869e2015202cb65a2acc"
                          },
                          "text":"\ue315\ue27e\ue2f4\ue26c\ue321\ue27b \ue2fd\ue26c\ue2b7\ue26c\ue2ee\ue301\ue26c\ue2ea\ue26c\ue325",
                          "msg":"Erka",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2021052814023109XHP.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"61fd472c2015201cef683173",
                            "homeid":"63e4869e2015202cb65a2acc"
                          },
                          "text":"\ue2b1\ue26c\ue301\ue291\ue30b\ue26c\ue2b5 \ue2c2\ue292\ue2ec\ue291\ue328\ue291\ue2f9 \ue271\ue2f5\ue2af",
                          "msg":" \ue271\ue2bc\ue2da\ue277\ue30b\ue26c\ue281\ue2c6\ue292\ue2bb",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2021052120080422SCB.jpg?x-oss-process=style\/singerbig"
                        }
                      ]

                    }
                  ]
                },
                {
                  "text":"\ue309\ue289\ue302\ue2dc\ue26c\ue27b \ue2fe\ue276\ue313\ue2ab\ue2c3 ",
                  "type":"rectangle_image",
                  "data":[
                    {
                      "list":[
                        {
                          "id":"5cb9aa1dfaf885259f403583",
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/472692",
                            "homeid":"63eb01182015205d6715fd66"
                          },
                          "text":"",
                          "photos":"http:\/\/img.music-media.example\/scrollimg\/202303019091412NPJ.jpg"
                        },
                        {
                          "id":"5de519ad20152027ac723c73",
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/653687",
                            "homeid":"63e4bab52015202cb65a2ae5"
                          },
                          "text":"",
                          "photos":"http:\/\/img.music-media.example\/scrollimg\/202303019091930JMW.jpg"
                        },
                        {
                          "id":"5bada6e622212f18652c8547",
                          "jump":{
                            "gurl":"user\/AlbumGroup\/albumlist\/groupid\/5bada6e622212f18652c8547",
                            "homeid":"63e4baa72015202cb65a2ae4"
                          },
                          "text":"",
                          "photos":"http:\/\/img.music-media.example\/scrollimg\/202303019092003ZVK.jpg"
                        }
                      ],
                      "text":"\ue309\ue289\ue302\ue2dc\ue26c\ue27b \ue2fe\ue276\ue313\ue2ab\ue2c3 "
                    }
                  ]
                },
                {
                  "text":"\ue2fe\ue27e\ue2b6\ue274 \ue30f\ue26c\ue2ec\ue289\ue285 ",
                  "type":"top_image_blur",
                  "data":[
                    {
                      "list":[
                        {
                          "jump":{
                            "songid":"6405efe420152053a91a8e34",
                            "homeid":"63fead8f201520104e76d320"
                          },
                          "text":"\ue271\ue2c3 \ue271\ue31f\ue274\ue263\ue321\ue27e\ue2b5 \ue284\ue328\ue317\ue27e\ue2fa\ue26c\ue2bb",
                          "msg":"\ue28c\ue326\ue26c\ue2b6\ue26a",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023030621090557YVP.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"6405d4f620152061a550828d",
                            "homeid":"63fead8f201520104e76d320"
                          },
                          "text":"DANCE",
                          "msg":"\ue308\ue26c\ue2f5\ue27e\ue325 \ue236 \ue30e\ue276\ue2f0\ue31d\ue27e\ue2b5",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023030619075736RLN.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"640549ae20152053a91a8dd8",
                            "homeid":"63fead8f201520104e76d320"
                          },
                          "text":"\ue315\ue27e\ue2f3\ue26a\ue263\ue267\ue317\ue268 \ue2c2\ue292\ue317\ue26c\ue2dc\ue28d \ue318\ue26c\ue2f3\ue263\ue282 \ue2c1\ue27c \ue2f1\ue276\ue313\ue276\ue2dd\ue2a7 \ue2a2\ue2eb\ue277\ue27b",
                          "msg":"\ue309\ue2a9\ue2f4\ue276\ue2c0\ue29b\ue2fa\ue31d\ue276\ue27b",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023030610100306JEE.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"6405470e20152061a550825c",
                            "homeid":"63fead8f201520104e76d320"
                          },
                          "text":"\ue318\ue26c\ue2fa\ue2f3\ue26a \ue260 Aylagch",
                          "msg":"AYLAGCH",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/202303069095131RBP.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"6402f20c201520290418084c",
                            "homeid":"63fead8f201520104e76d320"
                          },
                          "text":"\ue28c\ue328\ue291\ue2e7 \ue309\ue29c\ue328\ue29e\ue2f9",
                          "msg":"\ue2c1 \ue243 \ue271\ue328\ue313\ue276\ue2b7\ue27e\ue2c5\ue26d\ue30b\ue28d \\ \ue266\ue2fa\ue30b\ue26c\ue2b5 \ue28c\ue328\ue291\ue2e7",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023030415033503LSF.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"6402f1452015202904180846",
                            "homeid":"63fead8f201520104e76d320"
                          },
                          "text":"\ue2d4\ue2aa\ue2a3\ue263\ue321\ue27e\ue2b5 \ue2c2\ue28a\ue313\ue289\ue2f9",
                          "msg":"\ue28c\ue320\ue291\ue2c0\ue2c5\ue26d\ue30b\ue28d",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2021102812125813MFS.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"64001cab2015206fcc79d6fa",
                            "homeid":"63fead8f201520104e76d320"
                          },
                          "text":"\ue315\ue276\ue317\ue276\ue2f0\ue317\ue27e\ue2b5 \ue28d \ue2d4\ue2aa\ue301\ue276\ue2fa\ue276\ue2bb",
                          "msg":"\ue2fe\ue2a9\ue2be\ue31d\ue27e\ue314\ue2f3\ue26a",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2021072013010207SPB.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"64000def2015206fcb5e7cca",
                            "homeid":"63fead8f201520104e76d320"
                          },
                          "text":"\ue2ce\ue26c\ue281\ue325\ue26a \ue2e3\ue277\ue31d\ue2a3 \ue2ab\ue2a3",
                          "msg":"\ue2fe\ue2a9\ue2be\ue31d\ue27e\ue314\ue2f3\ue26a",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023030211114711KYG.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"64000882201520727819411d",
                            "homeid":"63fead8f201520104e76d320"
                          },
                          "text":"YAHKADAGAN",
                          "msg":"The Wasabies",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023030210102327PIH.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"63feea73201520104e76d386",
                            "homeid":"63fead8f201520104e76d320"
                          },
                          "text":"\ue2b1\ue26c\ue313\ue268 \ue28c\ue328\ue291\ue2ec\ue28d \ue28c\ue328\ue2ec\ue291\ue2ee\ue301\ue26c\ue2b5 \ue2ce\ue26c\ue281\ue325\ue26a",
                          "msg":"\ue295\ue2fa\ue31d\ue276\ue281\ue2f5\ue29c\ue326\ue276\ue2b5",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023030115035129CTC.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"63fed39e201520104e76d373",
                            "homeid":"63fead8f201520104e76d320"
                          },
                          "text":"\ue271\ue325\ue274 \ue2d4\ue29d\ue2f5\ue29e\ue2b5 \ue308\ue268",
                          "msg":"\ue2fd\ue276\ue328\ue317\ue27e\ue2f3\ue26a",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023030115030900LHY.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"63fec9ae2015200ed514c91b",
                            "homeid":"63fead8f201520104e76d320"
                          },
                          "text":"\ue2fe\ue289\ue2fb\ue289\ue2bc\ue2e9\ue26a",
                          "msg":"\ue2b1\ue27e\ue2f4\ue26c\ue31d\ue26c\ue2ee\ue313\ue268 \ue236 \ue2ce\ue26c\ue2c0\ue313\ue291\ue2f3\ue26a",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/202211190124354OWZ.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"63feaa042015200ed514c8dc",
                            "homeid":"63fead8f201520104e76d320"
                          },
                          "text":"\ue30e\ue276\ue328\ue2eb\ue277\ue313\ue273 \ue315\ue27e\ue2b7\ue27b \ue2f7\ue273 \ue2c1\ue26d\ue281\ue2f4\ue26c\ue325",
                          "msg":"\ue30e\ue26c\ue32c\ue26c\ue313\ue289\ue328\ue31d\ue27b \ue236 \ue315\ue276\ue326\ue276\ue2be\ue302\ue289\ue2da\ue27f\ue325",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/202303019092525FSD.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"63fd90452015203ca3535154",
                            "homeid":"63fead8f201520104e76d320"
                          },
                          "text":"\ue284\ue2fa\ue26c\ue2ec\ue291\ue2fa\ue268\ue263\ue2c5\ue26d\ue2b5 \ue319\ue280\ue328\ue2ea\ue26c\ue2fb\ue30b\ue26c\ue27b",
                          "msg":"\ue2c1\ue26d\ue30b\ue291\ue2f5\ue29c\ue2bc\ue2da\ue275 ",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2020070110102829GOS.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"63fd8fa9201520495042f654",
                            "homeid":"63fead8f201520104e76d320"
                          },
                          "text":"\ue319\ue280\ue328\ue2ea\ue26c\ue31d\ue28d \ue266\ue2f5\ue27e\ue313\ue291\ue326\ue26c\ue2ea\ue26c\ue326\ue26c\ue27b \ue271\ue31d\ue27b \ue270",
                          "msg":"\ue2c1\ue26d\ue30b\ue291\ue2f5\ue29c\ue2bc\ue2da\ue275 ",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023022813012900XDP.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"63fd6b502015203ca3535146",
                            "homeid":"63fead8f201520104e76d320"
                          },
                          "text":"\ue2d4\ue2aa\ue2fb\ue27e\ue320\ue276\ue31f\ue274 \ue260 Ulzii",
                          "msg":"\ue2e1\ue26c\ue2be\ue302\ue2a9\ue2da\ue275\ue263\ue321\ue27e\ue2b5 \ue2a2\ue2fb\ue31d\ue276\ue27b",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023022810104811VXT.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"63fc264020152073f5368b05",
                            "homeid":"63fead8f201520104e76d320"
                          },
                          "text":"\ue318\ue26c\ue2ec\ue291\ue2b5 \ue2b1\ue26c\ue2f5\ue291\ue325 \ue291\ue2b5 \ue2e4\ue291\ue320\ue291\ue313\ue26c\ue2f9",
                          "msg":"\ue2fe\ue2a9\ue2f5\ue2c6\ue2ac\ue325",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023022711114111KCI.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"63fc20b020152073f5368afd",
                            "homeid":"63fead8f201520104e76d320"
                          },
                          "text":"\ue2d2\ue289\ue2bc\ue2ec\ue289\ue328\ue2d8\ue26c\ue2b5 \ue319\ue280\ue2ea\ue26c\ue2d8\ue26c\ue2b5 \ue315\ue27b \ue2f1\ue27e\ue2b7\ue27b",
                          "msg":"\ue2c1 \ue243 \ue2e6\ue2aa\ue328\ue2ab\ue2c5\ue26d\ue314\ue2f3\ue26a \ue236 \ue322 \u2219 \ue2c2\ue28a\ue2fb\ue289\ue328\ue30b\ue291\ue320\ue26c\ue2e9\ue26a",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/202211200120501FYJ.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"63fc19ef20152073f5368af2",
                            "homeid":"63fead8f201520104e76d320"
                          },
                          "text":"\ue2b1\ue27e\ue313\ue2ab\ue2b5 \ue2d0\ue277\ue2eb\ue277\ue325",
                          "msg":"\ue2c8\ue277\ue326\ue276\ue2c0\ue2fa\ue276\ue281\ue2fb\ue347\ue26c\ue2c5\ue26b",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2022122312121706ZLU.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "songid":"63fb5d64201520206c2c2eea",
                            "homeid":"63fead8f201520104e76d320"
                          },
                          "text":"\ue271\ue325\ue274 \ue2d4\ue2aa\ue2f5\ue2ab\ue2b5 \ue2c1\ue27c \ue315\ue27e\ue2b7\ue27b",
                          "msg":"\ue310\ue26c\ue301\ue27e\ue2b7\ue27e\ue2f3\ue26a \ue236 \ue30e\ue26c\ue32c\ue26c\ue313\ue26c\ue2fa\ue26c\ue27b",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023022621095025NTF.jpg?x-oss-process=style\/singerbig"
                        }
                      ],
                      "text":"\ue2fe\ue27e\ue2b6\ue274 \ue30f\ue26c\ue2ec\ue289\ue285 ",
                      "bg":"#ffffff",
                      "more":{
                        "id":"1",
                        "jump":{
                          "newsong":"newsong"
                        }
                      }
                    }
                  ]
                },
                {
                  "text":"\ue2c1\ue27e\ue313\ue273 \ue309\ue26c\ue2b5 \ue310\ue2a3 ",
                  "type":"rectangle_image",
                  "data":[
                    {
                      "list":[
                        {
                          "id":"5f40a4372015206f39003807",
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/782504",
                            "homeid":"63feb0ac2015200ed514c8e3"
                          },
                          "text":"\ue284\ue326\ue289\ue302\ue2dc\ue26c\ue2f9 \ue30f\ue26c\ue2ec\ue289\ue285 2022 - 2023",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023030210102327PIH.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "id":"5f4f4b4c20152004472d27f8",
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/788386",
                            "homeid":"63feb0bc2015200ed514c8e4"
                          },
                          "text":"\ue284\ue320\ue26c\ue2ba\ue2eb\ue2e9\ue26a \ue281\ue2b5 \ue30f\ue26c\ue2ec\ue289\ue285 2022 - 2023",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023030610100306JEE.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "id":"62ff4db0faf88514381a1887",
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/1037000",
                            "homeid":"63feb2be2015200ed514c8e5"
                          },
                          "text":"\ue309\ue276\ue326\ue2eb\ue277\ue2b5 \ue30f\ue276\ue2eb\ue277\ue325\ue274 ",
                          "photos":"http:\/\/img.music-media.example\/20220819\/8\/220819164604mus.jpg?x-oss-process=style\/singerbig"
                        }
                      ],
                      "text":"\ue2c1\ue27e\ue313\ue273 \ue309\ue26c\ue2b5 \ue310\ue2a3 "
                    }
                  ]
                },
                {
                  "text":"shortv",
                  "type":"shortv",
                  "data":[
                    {
                      "list":[
                        {
                          "jump":{
                            "shortvid":"8895d71057f448f4901977ef0fea26ec"
                          },
                          "homeid":"123",
                          "userid":476980,
                          "photos":"http:\/\/v.music-media.example\/8895d71057f448f4901977ef0fea26ec\/image\/dynamic\/bdd0bebadc874606a78660f3c114c923.gif",
                          "text":"\ue2c1\ue26c\ue2d9\ue26c\ue30b\ue291\ue325 \ue261 \ue2ce\ue26c\ue326\ue26c\ue2d9\ue291\ue2f9 \ue291\ue2b5 \ue2fd\ue27e\ue291\ue313\ue26c\ue2b5 ",
                          "count":"10247",
                          "userphotos":"http:\/\/css.music-static.example\/20220923\/6\/220923143605cyl.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "shortvid":"3770827eef294cba93e4e820f54079fb"
                          },
                          "homeid":"123",
                          "userid":293340,
                          "photos":"http:\/\/v.music-media.example\/3770827eef294cba93e4e820f54079fb\/image\/dynamic\/0e4d187cf12e4b24933ad8cb12b2804a.gif",
                          "text":"\ue2fd\ue26c\ue281\ue2b5 \ue2c1\ue26d\ue281\ue2b9\ue28d ",
                          "count":"2891",
                          "userphotos":"http:\/\/css.music-static.example\/20200307\/23\/200308071326ggp.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "shortvid":"7d243c50892771ed9ec66732a78f0102"
                          },
                          "homeid":"123",
                          "userid":476980,
                          "photos":"http:\/\/v.music-media.example\/7d243c50892771ed9ec66732a78f0102\/image\/dynamic\/26fde3de47f24bdb8f37f357cf3b4af7.gif",
                          "text":"",
                          "count":"841",
                          "userphotos":"http:\/\/css.music-static.example\/20220923\/6\/220923143605cyl.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "shortvid":"b2129532d4014377942e26e2423c0cb6"
                          },
                          "homeid":"123",
                          "userid":690401,
                          "photos":"http:\/\/v.music-media.example\/b2129532d4014377942e26e2423c0cb6\/image\/dynamic\/881afa49197149b88e6e675a8b826979.gif",
                          "count":"71",
                          "userphotos":"http:\/\/css.music-media.example\/2\/user_default_photo.png"
                        },
                        {
                          "jump":{
                            "shortvid":"dfef53c33f31417fba9c2c4b88414ebf"
                          },
                          "homeid":"123",
                          "userid":1000,
                          "photos":"http:\/\/v.music-media.example\/dfef53c33f31417fba9c2c4b88414ebf\/image\/dynamic\/c3f4b2cfac1048c9a9136b9b5980b8b8.gif",
                          "text":"\ue266\ue2b7\ue26c\ue325\ue263\ue291\ue2b5 \ue2fd\ue27e\ue2b6\ue274 \ue30e\ue26c\ue2ec\ue291\ue28d \ue261 ",
                          "count":"514",
                          "userphotos":"http:\/\/css.music-static.example\/20200917\/2\/200917104033vfl.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "shortvid":"537690509d5a71ed80056723a78f0102"
                          },
                          "homeid":"123",
                          "userid":302882,
                          "photos":"http:\/\/v.music-media.example\/537690509d5a71ed80056723a78f0102\/image\/dynamic\/ec31f7d1609f451abb231a32f57ca879.gif",
                          "count":"322",
                          "userphotos":"http:\/\/css.music-static.example\/20221010\/3\/221010113347pnx.jpg?x-oss-process=style\/singerbig"
                        }
                      ],
                      "text":"\ue30f\ue26c\ue2ec\ue289\ue2b5 \ue28d \ue2c1\ue27e\ue317\ue27e\ue2fb\ue2eb\ue275"
                    }
                  ]
                },
                {
                  "text":"\ue2d0\ue277\ue2ab\ue2da\ue277\ue311 \ue291\ue2b5 \ue30f\ue26c\ue2ec\ue289\ue285",
                  "type":"section_top_image",
                  "data":[
                    {
                      "list":[
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/901392",
                            "homeid":"63e9ef9e201520025d3bc1ce"
                          },
                          "text":"\ue2d0\ue277\ue2ab\ue2da\ue277\ue311 \ue291\ue2b5 \ue30f\ue26c\ue2ec\ue289\ue285 \ue318\ue27e\ue2b5 \ue2f2\ue26c\ue2bc\ue2fb\ue26c\ue27b \ue253 \ue284\ue326\ue317\ue27e\ue2f3 \ue2d0\ue27e\ue30a \ue2c2\ue28a\ue2fb\ue31d\ue285 \ue2c2\ue28a\ue27b \ue254 ",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2019062611111211IXI.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/636093",
                            "homeid":"63e9ef9e201520025d3bc1ce"
                          },
                          "text":"\ue2fd\ue27e\ue2b6\ue274 \ue2b1\ue276\ue281\ue30b\ue276\ue2fa\ue276\ue2d0\ue301\ue276\ue2b5 \ue2da\ue276\ue2ab\ue2d0\ue276\ue311 \ue291\ue2b5 \ue308\ue26c\ue2d9\ue291\ue28d",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023030415033503LSF.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/491987",
                            "homeid":"63e9ef9e201520025d3bc1ce"
                          },
                          "text":"\ue2d0\ue278\ue291\ue2da\ue278\ue311 \ue291\ue2b5 \ue308\ue26c\ue2d9\ue291\ue28d \ue321\ue27e\ue2b5 \ue2f1\ue26c\ue2bd\ue2fc\ue26c\ue27b \ue253 \ue284\ue2fb\ue26c\ue2b5 \ue2fe\ue289\ue2b9\ue289\ue302\ue289\ue2ee\ue302\ue26c\ue2b5 \ue254 ",
                          "photos":"http:\/\/img.music-media.example\/albumphotos\/2019110511111255ARD.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/900225",
                            "homeid":"63e9ef9e201520025d3bc1ce"
                          },
                          "text":"\ue2f2\ue291\ue276\ue2ef\ue2ec\ue291\ue2f9 \ue266\ue326\ue26c\ue311 \ue291\ue2b5 \ue2fd\ue27e\ue2fb\ue27e\ue313\ue276\ue2e8 \ue2a2\ue2fb\ue27e\ue2eb\ue277\ue325 ",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2021052114025654EXX.jpg?x-oss-process=style\/singerbig"
                        }
//                        ,
//                        {
//                          "jump":{
//                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/900040",
//                            "homeid":"63e9ef9e201520025d3bc1ce"
//                          },
//                          "text":"\ue2fe\ue291\ue2b9\ue291\ue325 \ue291\ue2b5 \ue28c\ue328\ue291\ue301\ue2d8\ue26c\ue2f9 \ue2da\ue276\ue2ab\ue2da\ue276\ue311 \ue291\ue2b5 \ue30e\ue26c\ue2ec\ue291\ue28d \ue2fd\ue289\ue326\ue2d9\ue26c\ue2fa\ue30b\ue268 \ue281\ue2b5 \ue309\ue2a9\ue2c3 ",
//                          "photos":"http:\/\/img.music-media.example\/singerimg\/2018081713015858SLK.jpg?x-oss-process=style\/singerbig"
//                        },
//                        {
//                          "jump":{
//                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/765593",
//                            "homeid":"63e9ef9e201520025d3bc1ce"
//                          },
//                          "text":"\ue259 \ue315\ue276\ue317\ue276\ue2b5 \ue2d0\ue277\ue2ab\ue2da\ue277\ue311 \ue25a \ue31e\ue26c\ue327\ue27e\ue2dc\ue28d \ue28c\ue326\ue26c\ue2fb\ue27e\ue2e7 \ue291\ue2b5 \ue31e\ue276\ue328\ue2ab\ue2bc\ue2da\ue277\ue281\ue2fa\ue276\ue2ef\ue301\ue276\ue2b5 \ue266\ue2bc\ue2eb\ue27c \ue321\ue27e\ue2b5 \ue28c\ue326\ue26c\ue2b5 \ue28c\ue2bc\ue301\ue27e\ue2fb\ue2e9\ue26a \ue321\ue27e\ue2b5 \ue315\ue289\ue2f5\ue291\ue2e7",
//                          "photos":"http:\/\/img.music-media.example\/singerimg\/2020071310104618SSL.jpg?x-oss-process=style\/singerbig"
//                        },
//                        {
//                          "jump":{
//                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/686554",
//                            "homeid":"63e9ef9e201520025d3bc1ce"
//                          },
//                          "text":"\ue2f1\ue26c\ue2f5\ue28d \ue2b1\ue26c\ue2ea\ue26c\ue301\ue27b \ue27a\ue325\ue274",
//                          "photos":"http:\/\/img.music-media.example\/albumphotos\/2020012116040126TLT.jpg?x-oss-process=style\/singerbig"
//                        },
//                        {
//                          "jump":{
//                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/598360",
//                            "homeid":"63e9ef9e201520025d3bc1ce"
//                          },
//                          "text":"\u300a \ue2c1\ue27f\ue2fa\ue27e\ue2e8 \ue291\ue2b5 \ue2ce\ue291\ue325\ue26a \u300b \ue2d0\ue278\ue291\ue2da\ue278\ue311 \ue291\ue2b5 \ue315\ue276\ue317\ue276\ue326\ue2fa\ue27e\ue2e8 \ue291\ue2b5 \ue308\ue26c\ue2d9\ue291\ue28d \ue2b1\ue291\ue2d9\ue291\ue311",
//                          "photos":"http:\/\/img.music-media.example\/singerimg\/2019081519074405SNX.jpg?x-oss-process=style\/singerbig"
//                        }
                      ],
                      "text":"\ue2d0\ue277\ue2ab\ue2da\ue277\ue311 \ue291\ue2b5 \ue30f\ue26c\ue2ec\ue289\ue285 ",
                      "bg":"#66ff99",
                      "more":{
                        "id":"5adff55722212f05601eedf6",
                        "jump":{
                          "gurl":"user\/AlbumGroup\/albumlist\/groupid\/5adff55722212f05601eedf6",
                          "homeid":""
                        },
                        "text":"\ue2da\ue276\ue2ab\ue2d0\ue276\ue311 \ue291\ue2b5 \ue308\ue26c\ue2d9\ue291\ue2b5 \ue28d \ue315\ue291\ue2f4\ue291\ue2d6 \ue291\ue311",
                        "photos":"http:\/\/img.music-media.example\/singerimg\/2019080814022536YRZ.jpg?x-oss-process=style\/singerbig"
                      }
                    },
                    {
                      "list":[
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/901392",
                            "homeid":"63e9ef9e201520025d3bc1ce"
                          },
                          "text":"\ue2d0\ue277\ue2ab\ue2da\ue277\ue311 \ue291\ue2b5 \ue30f\ue26c\ue2ec\ue289\ue285 \ue318\ue27e\ue2b5 \ue2f2\ue26c\ue2bc\ue2fb\ue26c\ue27b \ue253 \ue284\ue326\ue317\ue27e\ue2f3 \ue2d0\ue27e\ue30a \ue2c2\ue28a\ue2fb\ue31d\ue285 \ue2c2\ue28a\ue27b \ue254 ",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2019062611111211IXI.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/636093",
                            "homeid":"63e9ef9e201520025d3bc1ce"
                          },
                          "text":"\ue2fd\ue27e\ue2b6\ue274 \ue2b1\ue276\ue281\ue30b\ue276\ue2fa\ue276\ue2d0\ue301\ue276\ue2b5 \ue2da\ue276\ue2ab\ue2d0\ue276\ue311 \ue291\ue2b5 \ue308\ue26c\ue2d9\ue291\ue28d",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023030415033503LSF.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/491987",
                            "homeid":"63e9ef9e201520025d3bc1ce"
                          },
                          "text":"\ue2d0\ue278\ue291\ue2da\ue278\ue311 \ue291\ue2b5 \ue308\ue26c\ue2d9\ue291\ue28d \ue321\ue27e\ue2b5 \ue2f1\ue26c\ue2bd\ue2fc\ue26c\ue27b \ue253 \ue284\ue2fb\ue26c\ue2b5 \ue2fe\ue289\ue2b9\ue289\ue302\ue289\ue2ee\ue302\ue26c\ue2b5 \ue254 ",
                          "photos":"http:\/\/img.music-media.example\/albumphotos\/2019110511111255ARD.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/900225",
                            "homeid":"63e9ef9e201520025d3bc1ce"
                          },
                          "text":"\ue2f2\ue291\ue276\ue2ef\ue2ec\ue291\ue2f9 \ue266\ue326\ue26c\ue311 \ue291\ue2b5 \ue2fd\ue27e\ue2fb\ue27e\ue313\ue276\ue2e8 \ue2a2\ue2fb\ue27e\ue2eb\ue277\ue325 ",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2021052114025654EXX.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/900040",
                            "homeid":"63e9ef9e201520025d3bc1ce"
                          },
                          "text":"\ue2fe\ue291\ue2b9\ue291\ue325 \ue291\ue2b5 \ue28c\ue328\ue291\ue301\ue2d8\ue26c\ue2f9 \ue2da\ue276\ue2ab\ue2da\ue276\ue311 \ue291\ue2b5 \ue30e\ue26c\ue2ec\ue291\ue28d \ue2fd\ue289\ue326\ue2d9\ue26c\ue2fa\ue30b\ue268 \ue281\ue2b5 \ue309\ue2a9\ue2c3 ",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2018081713015858SLK.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/765593",
                            "homeid":"63e9ef9e201520025d3bc1ce"
                          },
                          "text":"\ue259 \ue315\ue276\ue317\ue276\ue2b5 \ue2d0\ue277\ue2ab\ue2da\ue277\ue311 \ue25a \ue31e\ue26c\ue327\ue27e\ue2dc\ue28d \ue28c\ue326\ue26c\ue2fb\ue27e\ue2e7 \ue291\ue2b5 \ue31e\ue276\ue328\ue2ab\ue2bc\ue2da\ue277\ue281\ue2fa\ue276\ue2ef\ue301\ue276\ue2b5 \ue266\ue2bc\ue2eb\ue27c \ue321\ue27e\ue2b5 \ue28c\ue326\ue26c\ue2b5 \ue28c\ue2bc\ue301\ue27e\ue2fb\ue2e9\ue26a \ue321\ue27e\ue2b5 \ue315\ue289\ue2f5\ue291\ue2e7",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2020071310104618SSL.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/686554",
                            "homeid":"63e9ef9e201520025d3bc1ce"
                          },
                          "text":"\ue2f1\ue26c\ue2f5\ue28d \ue2b1\ue26c\ue2ea\ue26c\ue301\ue27b \ue27a\ue325\ue274",
                          "photos":"http:\/\/img.music-media.example\/albumphotos\/2020012116040126TLT.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/598360",
                            "homeid":"63e9ef9e201520025d3bc1ce"
                          },
                          "text":"\u300a \ue2c1\ue27f\ue2fa\ue27e\ue2e8 \ue291\ue2b5 \ue2ce\ue291\ue325\ue26a \u300b \ue2d0\ue278\ue291\ue2da\ue278\ue311 \ue291\ue2b5 \ue315\ue276\ue317\ue276\ue326\ue2fa\ue27e\ue2e8 \ue291\ue2b5 \ue308\ue26c\ue2d9\ue291\ue28d \ue2b1\ue291\ue2d9\ue291\ue311",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2019081519074405SNX.jpg?x-oss-process=style\/singerbig"
                        }
                      ],
                      "text":"\ue2d0\ue277\ue2ab\ue2da\ue277\ue311 \ue291\ue2b5 \ue30f\ue26c\ue2ec\ue289\ue285 ",
                      "bg":"#66ff99",
                      "more":{
                        "id":"5adff55722212f05601eedf6",
                        "jump":{
                          "gurl":"user\/AlbumGroup\/albumlist\/groupid\/5adff55722212f05601eedf6",
                          "homeid":""
                        },
                        "text":"\ue2da\ue276\ue2ab\ue2d0\ue276\ue311 \ue291\ue2b5 \ue308\ue26c\ue2d9\ue291\ue2b5 \ue28d \ue315\ue291\ue2f4\ue291\ue2d6 \ue291\ue311",
                        "photos":"http:\/\/img.music-media.example\/singerimg\/2019080814022536YRZ.jpg?x-oss-process=style\/singerbig"
                      }
                    }
                  ]
                },
                {
                  "text":"\ue2fe\ue27e\ue2fb\ue27e\ue313\ue276\ue2e8 \ue315\ue289\ue2f5\ue289\ue2e7 \ue291\ue311",
                  "type":"left_image",
                  "data":[
                    {
                      "list":[
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/14736",
                            "homeid":"63eb9fee2015205d6715fdec"
                          },
                          "text":"\ue2fe\ue291\ue2b9\ue291\ue301\ue2d8\ue26c\ue2f9 ",
                          "photos":"http:\/\/img.music-media.example\/20220425\/14\/vmOEfWyn6sfKPg6.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/4742",
                            "homeid":"63eb9fee2015205d6715fdec"
                          },
                          "text":"\ue2f2\ue291\ue2bc\ue2ec\ue291\ue2f9 \ue2fd\ue291\ue313\ue291\ue273 \ue266\ue320\ue26c\ue2fa\ue2ec\ue28d \ue2b1\ue27e\ue2d0\ue275",
                          "photos":"http:\/\/img.music-media.example\/20170628\/7\/20170628154759fymg.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/20783",
                            "homeid":"63eb9fee2015205d6715fdec"
                          },
                          "text":"\ue266\ue326\ue26c\ue311 \ue291\ue2b5 \ue30e\ue26c\ue2ec\ue291\ue28d",
                          "photos":"http:\/\/img.music-media.example\/singerphoto\/120120703010012.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/2907",
                            "homeid":"63eb9fee2015205d6715fdec"
                          },
                          "text":"\ue27a\ue31d\ue27e\ue2fb\ue301\ue27e\ue2b5 \ue266\ue2f4\ue27e\ue313\ue291\ue326\ue26c\ue2dc\ue28d \ue2d2\ue291\ue328\ue32b\ue26a",
                          "photos":"http:\/\/img.music-media.example\/singerphoto\/20160714144455551.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/22583",
                            "homeid":"63eb9fee2015205d6715fdec"
                          },
                          "text":"\ue2d0\ue278\ue291\ue2da\ue278\ue311 \ue291\ue2b5 \ue2a2\ue2fa\ue27e\ue2eb\ue278\ue325",
                          "photos":"http:\/\/img.music-media.example\/singerphoto\/2016042910227256.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/37423",
                            "homeid":"63eb9fee2015205d6715fdec"
                          },
                          "text":"\ue271\ue31d\ue27b \ue310\ue276\ue2da\ue278\ue2b5 \ue271\ue328\ue2ed\ue2ac\ue2dd\ue2a7 \ue28c\ue320\ue26c\ue2bc\ue2e9\ue26a",
                          "photos":"http:\/\/img.music-media.example\/singerphoto\/2017060810827390.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/40736",
                            "homeid":"63eb9fee2015205d6715fdec"
                          },
                          "text":"\ue2b1\ue26c\ue281\ue326\ue26c\ue2d6 \ue291\ue2b5 \ue2ce\ue291\ue325\ue26a",
                          "photos":"http:\/\/img.music-media.example\/20170714\/22\/20170715062824nfdv.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/14471",
                            "homeid":"63eb9fee2015205d6715fdec"
                          },
                          "text":"\ue2ce\ue26c\ue2f4\ue291\ue2d6 \ue2fd\ue27e\ue2b6\ue274 \ue308\ue26c\ue2d9\ue291\ue28d",
                          "photos":"http:\/\/img.music-media.example\/20170623\/3\/20170623115641uscb.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/72",
                            "homeid":"63eb9fee2015205d6715fdec"
                          },
                          "text":"\ue2e4\ue291\ue320\ue28d \ue308\ue291\ue2d8\ue2fa\ue26c\ue2fa\ue30b\ue268",
                          "photos":"http:\/\/img.music-media.example\/20170731\/5\/20170731133507zugq.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/4950",
                            "homeid":"63eb9fee2015205d6715fdec"
                          },
                          "text":"\ue2ce\ue26c\ue2d9\ue291\ue317\ue27e\ue2b5 \ue2fd\ue27e\ue2fa\ue27e\ue313\ue276\ue2e8 \ue308\ue26c\ue2d9\ue291\ue28d \ue2b3\ue291\ue2ec\ue291\ue311",
                          "photos":"http:\/\/img.music-media.example\/20170511\/6\/20170511141828ziuq.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/609",
                            "homeid":"63eb9fee2015205d6715fdec"
                          },
                          "text":"\ue2b1\ue27e\ue2eb\ue275 \ue30e\ue26c\ue2ec\ue291\ue317\ue27e\ue2b5 \ue2b1\ue27e\ue2eb\ue275 \ue30e\ue26c\ue2ec\ue291\ue28d (2)",
                          "photos":"http:\/\/img.music-media.example\/20170512\/11\/20170512193813qpsk.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/552",
                            "homeid":"63eb9fee2015205d6715fdec"
                          },
                          "text":"\ue2b1\ue27e\ue2eb\ue275 \ue30e\ue26c\ue2ec\ue291\ue317\ue27e\ue2b5 \ue2b1\ue27e\ue2eb\ue275 \ue30e\ue26c\ue2ec\ue291\ue28d (1)",
                          "photos":"http:\/\/img.music-media.example\/20170512\/11\/20170512193759jlry.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/29052",
                            "homeid":"63eb9fee2015205d6715fdec"
                          },
                          "text":"\ue318\ue26c\ue2f3 \ue2dd\ue2aa\ue2d0\ue276\ue2d0\ue276\ue2d4\ue2a7 \ue318\ue26c\ue2d9\ue291\ue325\ue26a",
                          "photos":"http:\/\/img.music-media.example\/20170703\/15\/20170703232642yzrc.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/6173",
                            "homeid":"63eb9fee2015205d6715fdec"
                          },
                          "text":"\ue28c\ue320\ue26c\ue2bc\ue2e9\ue26a \ue281\ue2b5 \ue30e\ue26c\ue2ec\ue291\ue28d \ue308\ue26c\ue27b rap",
                          "photos":"http:\/\/img.music-media.example\/20170517\/17\/20170518012633bhpo.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/89",
                            "homeid":"63eb9fee2015205d6715fdec"
                          },
                          "text":" \ue2d2\ue289\ue328\ue317\ue27e\ue2b5 \ue266\ue326\ue26c\ue311\ue263\ue291\ue2b5 \ue30e\ue26c\ue2ec\ue291\ue28d",
                          "photos":"http:\/\/img.music-media.example\/20170411\/14\/013303020220313113000101301.jpg?x-oss-process=style\/singerbig"
                        }
                      ],
                      "text":"\ue2fe\ue27e\ue2fb\ue27e\ue313\ue276\ue2e8 \ue315\ue289\ue2f5\ue289\ue2e7 \ue289\ue311 ",
                      "more":{
                        "id":"59db428d0400cc406669ee04",
                        "jump":{
                          "gurl":"user\/AlbumGroup\/albumlist\/groupid\/59db428d0400cc406669ee04",
                          "homeid":""
                        },
                        "text":"\ue2fe\ue27e\ue2fb\ue27e\ue313\ue276\ue2e8 \ue315\ue289\ue2f5\ue289\ue2e7 \ue291\ue311",
                        "photos":"http:\/\/img.music-media.example\/singerimg\/2019080814022649TLE.jpg?x-oss-process=style\/singerbig"
                      }
                    }
                  ]
                },
                {
                  "text":"\ue315\ue289\ue2f5\ue289\ue2e7 ",
                  "type":"section_square_image",
                  "data":[
                    {
                      "list":[
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/498215",
                            "homeid":"63fead12201520104e76d31e"
                          },
                          "text":"\ue2d2\ue291\ue328\ue317\ue27e\ue2b5 \ue266\ue326\ue26c\ue311 \ue291\ue2b5 \ue308\ue26c\ue2d9\ue291\ue28d \ue253 \ue284\ue2fb\ue26c\ue2b5 \ue2fe\ue289\ue2b9\ue289\ue302\ue289\ue2ee\ue302\ue26c\ue2b5 \ue254 ",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2020081810102319KOU.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/516441",
                            "homeid":"63fead12201520104e76d31e"
                          },
                          "text":"\ue284\ue328\ue313\ue289\ue2ff \ue2f1\ue291\ue2b8\ue2d0\ue2d9\ue291\ue2f9",
                          "photos":"http:\/\/img.music-media.example\/albumphotos\/2019053115031748REY.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/498984",
                            "homeid":"63fead12201520104e76d31e"
                          },
                          "text":" \ue2c1\ue26c\ue326\ue2d9\ue28d \ue2c2\ue292\ue327\ue27e\ue320\ue26c\ue311 \ue308\ue26c\ue2d9\ue291\ue28d",
                          "photos":"http:\/\/img.music-media.example\/albumphotos\/2019051418060517FHP.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/528525",
                            "homeid":"63fead12201520104e76d31e"
                          },
                          "text":"\ue2fd\ue27e\ue2fa\ue27b \ue281\ue2b5 \ue2e4\ue291\ue291\ue2f9 \ue266\ue281\ue2f4\ue26c\ue2e7 \ue27e\ue321\ue26c\ue325 \ue28c\ue2fa\ue26c\ue2b5 \ue2fe\ue291\ue2b9\ue291\ue302\ue317\ue28d \ue2c2\ue292\ue27b \ue308\ue26c\ue2d9\ue291\ue28d",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2022042612121446FTS.jpg?x-oss-process=style\/singerbig"
                        }
                      ]
                      ,
                      "text":"\ue2b3\ue289\ue30b\ue289\ue2e7 \ue2b3\ue289\ue30b\ue289\ue2e7 \ue291\ue2b5 \ue30f\ue26c\ue2ec\ue289\ue285 ",
                      "more":{
                        "id":"5d4be6cb2015207916605491",
                        "jump":{
                          "gurl":"user\/AlbumGroup\/albumlist\/groupid\/5d4be6cb2015207916605491",
                          "homeid":""
                        },
                        "text":"\ue28c\ue326\ue291\ue2b5 \ue2b3\ue291\ue30b\ue291\ue2e7 \ue291\ue2b5 \ue2fd\ue276\ue313\ue2ab\ue2c5\ue30b\ue2a3 \ue315\ue291\ue2f4\ue291\ue2d6 \ue291\ue311",
                        "photos":"http:\/\/img.music-media.example\/singerimg\/2019080817050931DWU.jpg?x-oss-process=style\/singerbig"
                      }
                    },
                    {
                      "list":[
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/480943",
                            "homeid":"63eb9de92015205d6715fdea"
                          },
                          "text":"\ue2d2\ue291\ue291\ue302\ue2fa\ue26c\ue2b5 \ue30e\ue26c\ue2ec\ue291\ue2fa\ue26c\ue2dc\ue28d \ue2d2\ue291\ue328\ue32b\ue26a",
                          "photos":"http:\/\/img.music-media.example\/albumphotos\/2019042618060338FKA.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/479285",
                            "homeid":"63eb9de92015205d6715fdea"
                          },
                          "text":" \ue2b1\ue26c\ue281\ue325 \ue2b1\ue26c\ue2ea\ue26c\ue313\ue291\ue2f3\ue263\ue291\ue2b5 \ue30e\ue26c\ue2ec\ue291\ue28d",
                          "photos":"http:\/\/img.music-media.example\/albumphotos\/2019042616045911ZNJ.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/479330",
                            "homeid":"63eb9de92015205d6715fdea"
                          },
                          "text":" \ue2f1\ue26c\ue2fa\ue317\ue27e\ue2b5 \ue266\ue326\ue26c\ue311\ue263\ue291\ue2b5 \ue30e\ue26c\ue2ec\ue291\ue28d",
                          "photos":"http:\/\/img.music-media.example\/albumphotos\/2019042617051158UYW.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/480884",
                            "homeid":"63eb9de92015205d6715fdea"
                          },
                          "text":"\ue266\ue2c0\ue313\ue268 \ue2b1\ue26c\ue281\ue31d\ue268\ue263\ue321\ue27e\ue2b5 \ue30e\ue26c\ue2ec\ue291\ue28d",
                          "photos":"http:\/\/img.music-media.example\/albumphotos\/2019042617054812BBK.jpg?x-oss-process=style\/singerbig"
                        }
                      ]
                      ,
                      "text":"\ue2cf\ue291\ue291\ue2f9 \ue2fd\ue276\ue313\ue2ab\ue2c5\ue30b\ue2a3 \ue315\ue291\ue2f4\ue291\ue2d6",
                      "more":{
                        "id":"5d4be72d2015207916605493",
                        "jump":{
                          "gurl":"user\/AlbumGroup\/albumlist\/groupid\/5d4be72d2015207916605493",
                          "homeid":""
                        },
                        "text":"\ue2cf\ue291\ue291\ue2f9 \ue2fd\ue276\ue313\ue2ab\ue2c5\ue30b\ue2a3 \ue315\ue291\ue2f4\ue291\ue2d6 \ue291\ue311 ",
                        "photos":"http:\/\/img.music-media.example\/singerimg\/2019080817051109HJQ.jpg?x-oss-process=style\/singerbig"
                      }
                    },
                    {
                      "list":[
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/484025",
                            "homeid":"63eb9cee2015205d6715fde9"
                          },
                          "text":"\ue28c\ue328\ue30b\ue28d\ue263\ue321\ue27e\ue2b5 \ue30e\ue26c\ue2ec\ue291\ue28d",
                          "photos":"http:\/\/img.music-media.example\/albumphotos\/2019042917053505UBT.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/481754",
                            "homeid":"63eb9cee2015205d6715fde9"
                          },
                          "text":"rock",
                          "photos":"http:\/\/img.music-media.example\/albumphotos\/2019042713012637ECA.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/481749",
                            "homeid":"63eb9cee2015205d6715fde9"
                          },
                          "text":"\ue2c9\ue291\ue2ca \ue291\ue2b5 \ue2c9\ue291\ue2ca",
                          "photos":"http:\/\/img.music-media.example\/albumphotos\/2019042713011928VKH.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/484255",
                            "homeid":"63eb9cee2015205d6715fde9"
                          },
                          "text":"hip hop",
                          "photos":"http:\/\/img.music-media.example\/albumphotos\/2019042920084735GPZ.jpg?x-oss-process=style\/singerbig"
                        }
                      ],
                      "text":"\ue2fd\ue30c\ue27e\ue2fa\ue27b \ue2c1\ue26f\ue325 \ue266\ue2b8\ue2d0\ue2d0\ue27e\ue2fa\ue26c\ue2d8\ue301\ue26c\ue2b5 \ue315\ue291\ue2f4\ue291\ue2d6 \ue291\ue311",
                      "more":{
                        "id":"5e6449e0201520244853d4af",
                        "jump":{
                          "gurl":"user\/AlbumGroup\/albumlist\/groupid\/5e6449e0201520244853d4af",
                          "homeid":""
                        },
                        "text":"\ue2fd\ue30c\ue27e\ue2fa\ue27b \ue2c1\ue26f\ue325 \ue266\ue2b8\ue2d0\ue2d0\ue27e\ue2fa\ue26c\ue2d8\ue301\ue26c\ue2b5 \ue315\ue291\ue2f4\ue291\ue2d6 \ue291\ue311",
                        "photos":"http:\/\/img.music-media.example\/singerimg\/202003089092656YXL.jpg?x-oss-process=style\/singerbig"
                      }
                    }
                  ]
                },
                {
                  "text":"mv",
                  "type":"big_rectangle_image",
                  "data":[
                    {
                      "list":[
                        {
                          "jump":{
                            "videoid":"6405d83c20152061a5508295"
                          },
                          "text":"DANCE",
                          "showplay":"showplay",
                          "photos":"http:\/\/img.music-media.example\/mvphoto\/2023030620081134YZW.jpg?x-oss-process=style\/mv"
                        },
                        {
                          "jump":{
                            "videoid":"63fc2d0620152067084ee8fc"
                          },
                          "text":"\ue318\ue26c\ue2ec\ue291\ue2b5 \ue2b1\ue26c\ue2f5\ue291\ue325 \ue291\ue2b5 \ue2e4\ue291\ue320\ue291\ue313\ue26c\ue2f9",
                          "showplay":"showplay",
                          "photos":"http:\/\/img.music-media.example\/mvphoto\/2023022712121144IQF.jpg?x-oss-process=style\/mv"
                        },
                        {
                          "jump":{
                            "videoid":"63f95b03201520339a6f32d7"
                          },
                          "text":"\ue271\ue2c0\ue313\ue276\ue2ed\ue2ac\ue2a3 \ue308\ue26c\ue2c5\ue27f\ue2fa\ue26c\ue2bb",
                          "showplay":"showplay",
                          "photos":"http:\/\/img.music-media.example\/mvphoto\/202302258084948CZF.jpg?x-oss-process=style\/mv"
                        }
                      ],
                      "text":"MV",
                      "more":{
                        "jump":{
                          "mvlist":"mvlist"
                        }
                      }
                    }
                  ]
                },
                {
                  "text":"\ue319\ue280\ue2ee\ue301\ue26c\ue2ea\ue26c\ue2fa\ue30b\ue268",
                  "type":"top_image_blur_has_options",
                  "data":[
                    {
                      "list":[
                        {
                          "id":"59de20270400cc57354af65f",
                          "subtexts":[
                            {
                              "jump":{
                                "songid":"63fc20b020152073f5368afd",
                                "homeid":"63f329232015207391697da2"
                              },
                              "text":"\ue2d2\ue289\ue2bc\ue2ec\ue289\ue328\ue2d8\ue26c\ue2b5 \ue319\ue280\ue2ea\ue26c\ue2d8\ue26c\ue2b5 \ue315\ue27b \ue2f1\ue27e\ue2b7\ue27b"
                            },
                            {
                              "jump":{
                                "songid":"63feaa042015200ed514c8dc",
                                "homeid":"63f329232015207391697da2"
                              },
                              "text":"\ue30e\ue276\ue328\ue2eb\ue277\ue313\ue273 \ue315\ue27e\ue2b7\ue27b \ue2f7\ue273 \ue2c1\ue26d\ue281\ue2f4\ue26c\ue325"
                            },
                            {
                              "jump":{
                                "songid":"63f179d42015201c65712d61",
                                "homeid":"63f329232015207391697da2"
                              },
                              "text":"\ue315\ue27e\ue2f4\ue26c\ue321\ue27b\ue263\ue2c5\ue26d\ue2b5 \ue2ce\ue26c\ue281\ue326\ue26c\ue2fa\ue26c\ue2b6\ue26a"
                            },
                            {
                              "jump":{
                                "songid":"63eee71b201520637b6c4831",
                                "homeid":"63f329232015207391697da2"
                              },
                              "text":"\ue30e\ue276\ue2f3 \ue308\ue26c\ue27b \ue266\ue2f5\ue27e\ue313\ue291\ue326\ue26c\ue2f9"
                            }
                          ],
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/88",
                            "homeid":"63f329232015207391697da2"
                          },
                          "text":"\ue2fe\ue27e\ue2b6\ue274 \ue30f\ue26c\ue2ec\ue289\ue285 \ue318\ue27e\ue2b5 \ue318\ue27e\ue2d8\ue301\ue26c\ue2d9\ue26c\ue2fa\ue30b\ue268",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/202211200120501FYJ.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "id":"5f7032b320152069f6361ef4",
                          "subtexts":[
                            {
                              "jump":{
                                "songid":"63f3267a2015207391697d96",
                                "homeid":"63f329372015207391697da3"
                              },
                              "text":"2 odds \ue260 Rahely"
                            },
                            {
                              "jump":{
                                "songid":"63ec608520152034a1443473",
                                "homeid":"63f329372015207391697da3"
                              },
                              "text":"Haraal medne"
                            },
                            {
                              "jump":{
                                "songid":"63f96b1720152036533425e8",
                                "homeid":"63f329372015207391697da3"
                              },
                              "text":"Beautiful mind"
                            },
                            {
                              "jump":{
                                "songid":"63fb5d64201520206c2c2eea",
                                "homeid":"63f329372015207391697da3"
                              },
                              "text":"\ue271\ue325\ue274 \ue2d4\ue2aa\ue2f5\ue2ab\ue2b5 \ue2c1\ue27c \ue315\ue27e\ue2b7\ue27b"
                            }
                          ],
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/800007",
                            "homeid":"63f329372015207391697da3"
                          },
                          "text":"pop \ue30f\ue26c\ue2ec\ue289\ue285 \ue281\ue2b5 \ue318\ue27e\ue2d8\ue301\ue26c\ue2d9\ue26c\ue2fa\ue30b\ue268",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/2023022015035456ZZY.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "id":"5e7d79292015201fe0271834",
                          "subtexts":[
                            {
                              "jump":{
                                "songid":"59db7c680400cc435e257658",
                                "homeid":"63f3294a2015207043548f35"
                              },
                              "text":"\ue266\ue313\ue291\ue2ec\ue28d \ue308\ue26c\ue27b \ue2b1\ue26c\ue2f5\ue291\ue325"
                            },
                            {
                              "jump":{
                                "songid":"6321673b20152077b3109d70",
                                "homeid":"63f3294a2015207043548f35"
                              },
                              "text":"\ue28c\ue2d8\ue26c\ue2ea\ue26c\ue326\ue26c\ue31d\ue28d \ue266\ue2f5\ue27e\ue313\ue291\ue326\ue26c\ue2dc\ue28d \ue2d2\ue289\ue328\ue32b\ue26a"
                            },
                            {
                              "jump":{
                                "songid":"63fc20b020152073f5368afd",
                                "homeid":"63f3294a2015207043548f35"
                              },
                              "text":"\ue2d2\ue289\ue2bc\ue2ec\ue289\ue328\ue2d8\ue26c\ue2b5 \ue319\ue280\ue2ea\ue26c\ue2d8\ue26c\ue2b5 \ue315\ue27b \ue2f1\ue27e\ue2b7\ue27b"
                            },
                            {
                              "jump":{
                                "songid":"601218252015201bf5271502",
                                "homeid":"63f3294a2015207043548f35"
                              },
                              "text":"\ue2b1\ue26c\ue326\ue26c\ue30b\ue28d \ue310\ue2a3 \ue2e1\ue26c\ue2dc\ue317\ue26c\ue2d8\ue26c\ue2b5 \ue2b3\ue291\ue30b\ue291\ue2e7"
                            }
                          ],
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/723570",
                            "homeid":"63f3294a2015207043548f35"
                          },
                          "text":"\ue284\ue320\ue26c\ue2bd\ue2e9\ue26a \ue318\ue27e\ue2b5 \ue30f\ue26c\ue2ec\ue289\ue285 \ue318\ue27e\ue2b5 \ue318\ue27e\ue2d8\ue301\ue26c\ue2d9\ue26c\ue2fa\ue30b\ue268",
                          "photos":"http:\/\/img.music-media.example\/singerimg\/baigal20130619094810.jpg?x-oss-process=style\/singerbig"
                        },
                        {
                          "id":"605b03e920152074a23ce3e0",
                          "subtexts":[
                            {
                              "jump":{
                                "songid":"5c6fa4c80f4b1605ab5d8745",
                                "homeid":"63f3287a2015207043548f34"
                              },
                              "text":"\ue2f2\ue289\ue2bc\ue2ec\ue289\ue2f9 \ue2c2\ue2aa\ue301\ue276\ue2ed\ue2ac\ue27b\ue263\ue321\ue27e\ue2b5 \ue2e1\ue26c\ue281\ue2d8\ue26c\ue2f4\ue301\ue27e\ue2e7"
                            },
                            {
                              "jump":{
                                "songid":"63fc20b020152073f5368afd",
                                "homeid":"63f3287a2015207043548f34"
                              },
                              "text":"\ue2d2\ue289\ue2bc\ue2ec\ue289\ue328\ue2d8\ue26c\ue2b5 \ue319\ue280\ue2ea\ue26c\ue2d8\ue26c\ue2b5 \ue315\ue27b \ue2f1\ue27e\ue2b7\ue27b"
                            },
                            {
                              "jump":{
                                "songid":"63ce082a2015204a24458c7f",
                                "homeid":"63f3287a2015207043548f34"
                              },
                              "text":"One Love"
                            },
                            {
                              "jump":{
                                "songid":"61d3fb9e20152039ec6f095e",
                                "homeid":"63f3287a2015207043548f34"
                              },
                              "text":"\ue308\ue276\ue2ed\ue2ac\ue2b5 \ue282"
                            }
                          ],
                          "jump":{
                            "aurl":"vip\/AlbumMusic\/getAlbumMusic\/albumid\/878313",
                            "homeid":"63f3287a2015207043548f34"
                          },
                          "text":"tiktok \ue318\ue27e\ue2b5 \ue2d0\ue27e\ue30a \ue30f\ue26c\ue2ec\ue289\ue285 ",
                          "photos":"http:\/\/img.music-media.example\/albumphotos\/2021032516045846VIM.jpg?x-oss-process=style\/singerbig"
                        }
                      ],
                      "text":"\ue319\ue280\ue2ee\ue301\ue26c\ue2ea\ue26c\ue2fa\ue30b\ue268",
                      "more":{
                        "id":"59db428d0400cc406669ee01",
                        "jump":{
                          "gurl":"user\/AlbumGroup\/albumlist\/groupid\/59db428d0400cc406669ee01",
                          "homeid":""
                        },
                        "text":"\ue30e\ue26c\ue2ec\ue291\ue2b5\ue263\ue28d \ue319\ue280\ue2ee\ue301\ue26c\ue2ea\ue26c\ue2fa\ue30b\ue268",
                        "photos":"http:\/\/img.music-media.example\/20170628\/22\/01020232233211332310302321.jpg?x-oss-process=style\/singerbig"
                      }
                    }
                  ]
                }
              ],
              "errorCode":"0"
            }
        """.trimIndent()

        @JvmStatic
        fun <T> net(json: String, clazz: Class<T>): Observable<T> {
            // Convert.fromJson runs while the argument is evaluated, before Observable.just is
            // called. Parsing therefore happens once per net call, before anyone subscribes. If
            // fromJson throws, the exception leaves net itself instead of reaching a subscriber's
            // onError. If fromJson returns null, Observable.just rejects it with a
            // NullPointerException, because RxJava 2 does not accept null items. The Observable
            // holds the one parsed object and hands that same instance to every subscriber.
            val observable: Observable<T> = Observable.just(Convert.fromJson(json, clazz))
            // The returned Observable has no scheduler attached. Each subscription therefore
            // receives the item and then onComplete synchronously, on the thread that subscribes,
            // and any thread switch comes only from operators the caller adds. Example:
            // subscribing twice to the result of one net call gives two onNext calls carrying the
            // identical object, each followed by onComplete, with no second parse.
            return observable
        }
    }
}
