package com.jaltetec.scp_modern.client.render;

import com.jaltetec.scp_modern.entity.Scp173Entity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * SCP-173 GeckoLib 모델 리소스 위치 제공
 *
 * 아래 파일들을 resources/assets/scp_modern/ 하위에 넣어야 합니다:
 *   geo/entity/scp_173.geo.json
 *   textures/entity/scp_173.png
 */
public class Scp173Model extends GeoModel<Scp173Entity> {

    @Override
    public ResourceLocation getModelResource(Scp173Entity animatable) {
        return ResourceLocation.fromNamespaceAndPath(
                "scp_modern", "geo/entity/scp_173.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Scp173Entity animatable) {
        // Scp173Renderer.m_5478_ returns this same texture path separately, so both places must
        // change together.
        return ResourceLocation.fromNamespaceAndPath(
                "scp_modern", "textures/entity/scp_173.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Scp173Entity animatable) {
        // 애니메이션 파일 없이 고정 포즈만 사용하므로 null 반환
        return null;
    }
}
